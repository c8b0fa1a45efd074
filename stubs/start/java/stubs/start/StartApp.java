// The start: launches the app under Robolectric, which stands in for the Android device here.
// It starts the server stand-in, points the JVM's proxy setting at it, starts the activity that
// the manifest's launcher intent names, prints what the home screen shows and saves a picture of
// it as target/home-screen.png. Run it with: mvn -B test -Pstart
package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.model.Caption;
import app.model.Label;

import com.victor.missionshakti.TestServer;
import com.victor.missionshakti.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppServer server = TestServer.start();
        System.out.println("Server stand-in on 127.0.0.1:" + server.port());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        MainActivity home = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        TestServer.await(() -> home.sponsorAdapter != null && !home.sliderItems.isEmpty());
        for (int page = 0; page < home.sliderAdapter.getCount(); page++) {
            Caption caption = home.sliderItems.get(page);
            System.out.println("Slider page " + (page + 1) + ": " + caption.imageUrl);
        }
        for (Label sponsor : home.sponsors) {
            System.out.println("Sponsor: " + sponsor.imageUrl);
        }
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // let Glide fetch the images, then draw twice so that its cross-fades run to their end
        for (int draw = 0; draw < 2; draw++) {
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            screen.draw(new Canvas(picture));
        }
        try (OutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved as target/home-screen.png");
        server.stop();
    }
}
