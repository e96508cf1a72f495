/*
 * Sets up the fullscreen main menu: it hides the title and action bar, shows the menu layout,
 * loads one IronSource banner into the ad container and gives the six image buttons tooltips and
 * click listeners. Every button gets its own MainMenuClickListener, and the index passed to it
 * selects the action. The banner is created in onCreate and destroyed in onDestroy.
 */
package com.miritec.stuntbikerzombie;

import support.CustomViewController;

import app.ui.MainMenuClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public ImageButton playButton, exitButton, infoButton, moreGamesButton, instagramButton, privacyButton;
    public IronSourceBannerLayout bannerLayout;
    public Dialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; requesting one after the
        // content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hide the action bar
        ActionBar actionBar = getSupportActionBar();
        // Throws a NullPointerException if the theme supplies no action bar, so the activity needs
        // a theme that has one.
        Objects.requireNonNull(actionBar).hide();

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);

        //      ****Ads configuration starts here****

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);

        FrameLayout adContainer = findViewById(R.id.ad_container);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Index 0 makes the banner the first child, so the container's other children are drawn on
        // top of it.
        adContainer.addView(bannerLayout, 0, adParams);

        // The listener is attached before loadBanner, so the load's callbacks reach it.
        bannerLayout.setLevelPlayBannerListener(new CustomViewController(this,adContainer,7,false));

        IronSource.loadBanner(bannerLayout);

        //      ****Ad config ends here****

        infoButton = findViewById(R.id.info);
        infoButton.setTooltipText("Info");

        exitButton=findViewById(R.id.close);
        exitButton.setTooltipText("Exit the App");

        playButton = findViewById(R.id.play);
        playButton.setTooltipText("Play Game");

        moreGamesButton = findViewById(R.id.games);
        moreGamesButton.setTooltipText("More Games On Playstore");

        instagramButton=findViewById(R.id.insta);
        instagramButton.setTooltipText("Find Us On Instagram");

        privacyButton=findViewById(R.id.privacy);
        privacyButton.setTooltipText("Privacy Policy");


        // Only the play button gets the rotate animation.
        Animation rotate = AnimationUtils.loadAnimation(this,R.anim.rotate);

        playButton.startAnimation(rotate);

        // The indexes follow the button order: 0 info, 1 exit, 2 play, 3 more games, 4 Instagram
        // and 5 privacy.
        infoButton.setOnClickListener(new MainMenuClickListener(this,0));

        exitButton.setOnClickListener(new MainMenuClickListener(this,1));

        playButton.setOnClickListener(new MainMenuClickListener(this,2));

        moreGamesButton.setOnClickListener(new MainMenuClickListener(this,3));

        instagramButton.setOnClickListener(new MainMenuClickListener(this,4));

        privacyButton.setOnClickListener(new MainMenuClickListener(this,5));

    }

    @Override
    public final void onDestroy() {
        // The banner and its listener hold this activity, so the banner is destroyed with it.
        IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }

}
