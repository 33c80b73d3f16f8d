/*
 * A Service with no binding support: onBind always throws UnsupportedOperationException instead of
 * returning a binder.
 */
package screens;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlaceholderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
