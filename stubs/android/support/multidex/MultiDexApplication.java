// Stand-in for the support library's MultiDexApplication (not served by the registry). The app runs
// on a host that loads all its classes, so this is a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
