// Stand-in for Play Core's review info, as the app keeps it.
package review;

public abstract class CustomViewRequest {
}
