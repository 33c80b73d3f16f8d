/*
 * Shows the activity_look layout when created and adds no behaviour beyond what AppCompatActivity
 * already provides.
 */
package screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class LookActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
    }
}
