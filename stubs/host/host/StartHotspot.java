package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;
import com.zalbedor.wifihotspotpro.HotspotActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, the host's part: runs the app on the Robolectric host with the soft AP stand-in,
 * prints what the screen shows and saves a picture of it as target/hotspot.png.
 * Run by `mvn -B test -Dtest=StartHotspot`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHotspot
{
  @Test
  public void start() throws Exception
  {
    SoftApWifiManager.install();
    HotspotActivity activity = Robolectric.buildActivity(HotspotActivity.class).setup().get();
    TextView status = activity.findViewById(R.id.hotspotclosinglayout_open_or_close);
    TextView switcher = activity.findViewById(R.id.TextView_hotspot_switcher);
    System.out.println("Status: " + status.getText());
    System.out.println("Switch: " + switcher.getText());

    View window = activity.getWindow().getDecorView();
    Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(picture));
    try (FileOutputStream out = new FileOutputStream("target/hotspot.png"))
    {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/hotspot.png");
  }
}
