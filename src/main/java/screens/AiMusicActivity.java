/*
 * Shows the activity_aimusic layout when created and adds no behaviour beyond what
 * AppCompatActivity already provides.
 */
package screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class AiMusicActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aimusic);
    }
}
