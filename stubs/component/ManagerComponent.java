// Stand-in for Play Core's update component: get() gives its InstallManager.
package component;

public interface ManagerComponent {
    Object get();
}
