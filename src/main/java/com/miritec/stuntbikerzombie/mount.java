/*
 * Runs the game screen, a fullscreen WebView that loads the game page. onCreate starts an in-app
 * review request and an update-info request as asynchronous tasks, hides the system bars,
 * initializes IronSource interstitials and Unity Ads, routes the page's "/assets/" paths through a
 * local handler and then configures and loads the WebView. onResume and onDestroy add and remove
 * the shared update listener on the install manager's registry, so installManager must be set in
 * onCreate first. The back key closes a fullscreen custom view first, then steps back through web
 * history, and only then shows an exit dialog.
 */
package com.miritec.stuntbikerzombie;

import support.CustomViewController;

import review.CustomViewRequest;
import review.InstallException;
import review.ReviewManager;
import review.ReviewRequestTask;

import util.ViewGroupHelper;

import service.ReviewLogger;
import service.ServiceConnector;
import service.ServiceTask;

import logging.PlayCoreLogger;

import errors.ReviewErrors;

import assetloader.WebAssetHandlerRegistry;

import app.ui.AdBridge;
import app.ui.CustomViewChromeClient;
import app.ui.GameWebViewClient;
import app.ui.MountDialogClickListener;
import app.ui.ReviewCompleteListener;
import app.ui.SoundPlayer;
import app.ui.UnityAdsInitListener;
import app.ui.UpdateStateHandler;
import app.ui.UpdateSuccessListener;

import insets.LegacyWindowInsetsHelper;
import insets.WindowInsetsHelper;

import routing.RouteEntry;

import routing.PathRoute;
import routing.RouteTarget;

import ads.InterstitialAdListener;

import insets.InsetsControllerBase;

import dialogs.DialogBuilder;

import alert.DialogParams;
import alert.GameDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import update.InstallManager;
import update.InstallManagerProvider;
import update.ListenerRegistry;
import update.PlayCoreUpdater;
import update.UpdateRunnable;

import component.InstallManagerComponent;
import component.ManagerComponent;
import component.TaskExecutor;

public class mount extends AppCompatActivity {

    public WebView webView;

    public ProgressBar progressBar;

    /**
     * Non-null while the page shows a fullscreen custom view; onBackPressed checks it to decide
     * whether back closes that view.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public final String unityGameId = "YOUR_UNITY_GAME_ID";

    public final String interstitialPlacementId = "Interstitial_Android";
    public CustomViewRequest reviewInfo;

    public CustomViewController reviewController;

    /**
     * Set in onCreate. onResume and onDestroy lock it and use it, so they depend on onCreate
     * having run first.
     */
    public InstallManager installManager;

    /**
     * Final, so the instance that onResume adds is the same one that onDestroy removes.
     */
    public final UpdateStateHandler updateListener = new UpdateStateHandler(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hide the action bar
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).hide();

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.game_activity);

//      ****In App Review Config starts here****
        Context appContext = getApplicationContext();
        // The application context is preferred, and the activity is used only when it is null.
        Context safeContext =  (appContext != null) ? appContext : this;
        this.reviewController = new CustomViewController(new ReviewManager(safeContext));
        // The controller keeps the ReviewManager in its value field, so it is cast back here.
        ReviewManager reviewManager = (ReviewManager) reviewController.value;
        ReviewLogger reviewLogger = ReviewManager.logger;
        reviewLogger.info("requestInAppReview (%s)", reviewManager.packageName);
        Task task;
        ServiceConnector connector = reviewManager.connector;
        // With no service connector, nothing is posted. The task fails at once with status -1, and
        // the complete listener still fires.
        if (connector == null) {
            // This line is written only when the error level is enabled for the "PlayCore" tag.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", ReviewLogger.format(reviewLogger.tag, "Play Store app is either not installed or not the official version"));
            }
            HashMap<Integer, String> errorMessages = ReviewErrors.messages;
            Integer errorCode = -1;
            // The ternary covers the whole concatenation. If the map has no entry for -1, the
            // message is just "Review Error(-1): ". Otherwise it is the looked-up text followed by
            // the reference suffix that carries ReviewErrors.names.
            String str = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                    !errorMessages.containsKey(errorCode) ? ""
                    : errorMessages.get(errorCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + ReviewErrors.names.get(errorCode) + ")");
            task = Tasks.forException(new InstallException(new Status(-1, str, null)));
        } else {
            // The one completion source is passed as both completion arguments to the request and
            // to the service task. Whichever completes it settles the task returned below.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            ReviewRequestTask requestTask = new ReviewRequestTask(reviewManager, taskCompletionSource, taskCompletionSource);
            ServiceTask serviceTask = new ServiceTask(connector, taskCompletionSource, taskCompletionSource, requestTask);
            // The request runs on the connector's handler, so onCreate does not wait for it.
            connector.getHandler().post(serviceTask);
            task = taskCompletionSource.getTask();
        }

        // Only one complete listener is attached, and it receives both the failed task from the
        // missing-connector branch and the posted request's result.
        task.addOnCompleteListener(new ReviewCompleteListener(this));

// *** Reviews Config ends here ***

// ****Auto Update Implementation
        ViewGroupHelper provider;
        // Locking the class lets only one thread create the shared provider, and later activities
        // reuse that instance.
        synchronized (InstallManagerProvider.class) {
            if (InstallManagerProvider.instance == null) {
                Context appContext1 = getApplicationContext();
                Context safeContext1 = (appContext1 != null) ? appContext1 : this;
                InstallManagerProvider.instance = new ViewGroupHelper(new InstallManagerComponent(safeContext1, false));
            }
            provider = InstallManagerProvider.instance;
        }
        InstallManager installManager = (InstallManager) ((ManagerComponent) provider.value).get();
        this.installManager = installManager;
        String packageName = installManager.context.getPackageName();
        Task updateTask;
        PlayCoreUpdater playCoreUpdater = installManager.updater;
        TaskExecutor executor = playCoreUpdater.executor;
        // With no executor, the update task fails with code -9. That code is logged and also put
        // into the exception.
        if (executor == null) {
            PlayCoreLogger updateLogger = PlayCoreUpdater.logger;
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(updateLogger.tag, "onError(%d)", -9));
            }
            updateTask = Tasks.forException(new InstallException(-9));
        } else {
            PlayCoreUpdater.logger.info("requestUpdateInfo(%s)", packageName);
            TaskCompletionSource updateSource = new TaskCompletionSource();
            UpdateRunnable infoRequest = new UpdateRunnable(playCoreUpdater, updateSource, packageName, updateSource);
            // The request runnable is wrapped in a second UpdateRunnable that carries the
            // executor, and the wrapper is posted to the executor's handler.
            UpdateRunnable executorTask = new UpdateRunnable(executor, updateSource, updateSource, infoRequest, 2);
            executor.getHandler().post(executorTask);
            updateTask = updateSource.getTask();
        }
        // Only a success listener is attached, so a failed update-info task gets no callback here.
        updateTask.addOnSuccessListener(new UpdateSuccessListener(this));

// *** Auto Update Config ends here ***




        hideSystemUi();

//        ****ADs Configuration****
// Interstitial
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        // The interstitial listener is set right after IronSource is initialized for the
        // interstitial unit.
        IronSource.setLevelPlayInterstitialListener(new InterstitialAdListener());

//        Unity
        UnityAds.initialize(this, unityGameId, false, new UnityAdsInitListener());



        // Route "/assets/" requests of the page through a local handler
        List<RouteEntry> routes = new ArrayList<>();
        RouteTarget interceptor = new RouteTarget(this);
        routes.add(new RouteEntry("/assets/",interceptor));

        List<PathRoute> pathRoutes = new ArrayList<>();
        // Each RouteEntry becomes a PathRoute. Its path and target are cast to String and
        // RouteTarget.
        for (RouteEntry routeEntry : routes) {
            pathRoutes.add(new PathRoute((String) routeEntry.path, (RouteTarget) routeEntry.target));
        }
        // The registry is handed to GameWebViewClient below, which gives it the page's requests.
        WebAssetHandlerRegistry registry = new WebAssetHandlerRegistry(pathRoutes);

        webView = findViewById(R.id.webView);

        progressBar = findViewById(R.id.progressBar);
        // A maximum of 100 matches the 0–100 scale on which WebView reports page-load progress.
        progressBar.setMax(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Zoom is turned off. The built-in zoom controls are enabled but not displayed.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Together with wide viewport and overview mode, this starts the page at the smallest
        // scale.
        webView.setInitialScale(1);
        // The page's scripts see this bridge as the global object "Android".
        webView.addJavascriptInterface(new AdBridge(this,this), "Android");
        webView.setWebViewClient(new GameWebViewClient(this, registry));
        webView.setWebChromeClient(new CustomViewChromeClient(this));
        // The page is loaded last, after the settings, bridge and both clients are in place, so
        // the first load goes through them.
        webView.loadUrl("https://webgames.example/assets/files/new/index.html");

    }


    @Override
    public final void onBackPressed() {
        // The tick plays on every back press, whichever branch follows.
        SoundPlayer.play(this,R.raw.tick_sfx);

        if (customView != null) {
            // The chrome client's onHideCustomView is expected to close the fullscreen view.
            webView.getWebChromeClient().onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            DialogBuilder builder = new DialogBuilder(this);
            DialogParams params = builder.params;
            params.title = "Exit Game";
            params.iconId = R.mipmap.ic_launcher;
            params.message = "Are you sure you want to exit the game?";

            Drawable backgroundDrawable = getResources().getDrawable(R.drawable.dialog_bg, null);
            builder.background = backgroundDrawable;

            params.positiveText = "Yes";
            // The listener indexes are 0 for Yes, 1 for No and 2 for More Games.
            params.positiveListener = new MountDialogClickListener(this, 0);

            params.negativeText = "No";
            params.negativeListener = new MountDialogClickListener(this, 1);

            params.neutralText = "More Games";
            params.neutralListener = new MountDialogClickListener(this, 2);

            // The buttons are fetched only after show(), and each one is null-checked before it is
            // styled.
            GameDialog alertDialog = builder.create();
            alertDialog.show();

            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

            if (positiveButton != null) {
                positiveButton.setTextColor(getResources().getColor(R.color.button_text, null));
                positiveButton.setBackgroundResource(R.drawable.dialog_button_bg);
            }

            if (negativeButton != null) {
                negativeButton.setTextColor(getResources().getColor(R.color.button_no, null));
                negativeButton.setBackgroundResource(R.drawable.dialog_button_bg);
            }

            if (neutralButton != null) {
                neutralButton.setTextColor(getResources().getColor(R.color.button_more_games, null));
                neutralButton.setBackgroundResource(R.drawable.dialog_button_bg);
            }
        }
    }

    // Hides the status and navigation bars for immersive fullscreen
    public final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is laid out behind the system bars, so hiding the bars leaves no empty area.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            Window window = this.getWindow();
            ViewGroupHelper viewHelper = new ViewGroupHelper(getWindow().getDecorView());
            InsetsControllerBase controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper modern = new WindowInsetsHelper(window.getInsetsController(), viewHelper);
                controller = modern;
                // The window is given to the helper after it is constructed, before any bar call.
                modern.window = window;
            } else {
                controller = new LegacyWindowInsetsHelper(window, viewHelper);
            }
            controller.hideSystemBars();
            controller.setTransientBarsBehavior();
        } else {
            // Before API 30 the bars are hidden through the decor view's system UI visibility
            // flags.
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        InstallManager manager = this.installManager;
        // The manager is locked before its registry, in the same order as in onDestroy.
        synchronized (manager) {
            ListenerRegistry listenerRegistry = manager.registry;
            synchronized (listenerRegistry) {
                listenerRegistry.logger.info("registerListener");
                // The same UpdateStateHandler is added on every resume, so the set holds it once
                // until onDestroy removes it.
                listenerRegistry.listeners.add(updateListener);
                // updateRegistration runs after each change to the listener set.
                listenerRegistry.updateRegistration();
            }
        }

    }

    @Override
    public final void onDestroy() {
        InstallManager manager = this.installManager;
        synchronized (manager) {
            ListenerRegistry listenerRegistry = manager.registry;
            synchronized (listenerRegistry) {
                listenerRegistry.logger.info("unregisterListener");
                // The registry outlives this activity, so its handler is dropped here.
                listenerRegistry.listeners.remove(updateListener);
                listenerRegistry.updateRegistration();
            }
        }
        // The listener is removed before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a result for request code 123 that is not RESULT_OK is logged. Every other
            // result is left to the superclass call above.
            if (requestCode == 123 && resultCode != RESULT_OK) {
                Log.e("Update", "Update failed! Try again later.");
            }
    }

}
