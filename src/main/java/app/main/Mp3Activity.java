/*
 * Shows the activity_mp3 layout on creation and adds nothing else to the AppCompatActivity it
 * extends.
 */
package app.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class Mp3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp3);
    }
}
