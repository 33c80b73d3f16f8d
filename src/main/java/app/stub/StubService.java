/*
 * Declares a bound service stub whose onBind always throws UnsupportedOperationException, so no
 * client can ever obtain a binder.
 */
package app.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.common.StringFog;

public class StubService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
