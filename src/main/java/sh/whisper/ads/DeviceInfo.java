/*
 * Collects device signals for bid requests into one shared object: the advertising ID and
 * limit-ad-tracking flag, the carrier name, and SHA-1 and MD5 hex hashes of the Android ID.
 * fetchAdvertisingInfo fills them; the getters return what has been stored so far, null (false for
 * the flag) before any fetch. getAdvertisingId starts a fetch when no ID is stored.
 */
package sh.whisper.ads;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

class DeviceInfo {
    private final static DeviceInfo instance;
    static {
        instance = new DeviceInfo();
    }

    private boolean limitAdTracking;
    private String advertisingId;
    private String deviceSha1;
    private String deviceMd5;
    private String carrier;

    private DeviceInfo() {}

    static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * The Play services lookup blocks, so on the main thread it and the carrier read run on a new
     * thread and this method returns before they finish; elsewhere they run inline, and
     * loadDeviceIds always runs on the calling thread.
     */
    void fetchAdvertisingInfo(final Context context) {
        Runnable fetchInfo = new Runnable() {
            @Override
            public void run() {

                // Any failure here leaves earlier values in place and does not stop the carrier
                // lookup below.
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    if (adInfo != null) {
                        limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                    }

                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception ignore) {
                }

                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) carrier = manager.getNetworkOperatorName();
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(fetchInfo).start();
        } else {
            fetchInfo.run();
        }

        loadDeviceIds(context);
    }

    boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }

    /**
     * On the main thread the fetch is asynchronous, so the first call can still return null.
     */
    String getAdvertisingId(Context context) {
        if (advertisingId == null) {
            fetchAdvertisingInfo(context);
        }

        return advertisingId;
    }

    String getDeviceSha1() {
        return deviceSha1;
    }

    String getDeviceMd5() {
        return deviceMd5;
    }

    String getCarrier() {
        return carrier;
    }

    private void loadDeviceIds(Context context) {
        String id = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Without an Android ID both hashes stay null.
        if (id != null) {
            this.deviceSha1 = sha1(id);
            this.deviceMd5  = md5(id);
        }
    }

    private String sha1(String str) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.reset();
            byte[] bytes = sha1.digest(str.getBytes("UTF-8"));
            return toHex(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }

        return null;
    }

    private String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes(), 0, str.length());

            byte[] bytes = md.digest();
            Formatter formatter = new Formatter();
            // MD5 digests are 16 bytes, and %02x writes each byte, negative ones included, as two
            // lowercase hex digits, giving 32 characters.
            for (int i=0;i < 16;i++) {
                formatter.format("%02x", bytes[i]);
            }

            String result = formatter.toString();
            formatter.close();
            return result;
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String toHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // The masked shift yields the high nibble: byte 0xA3 gives 10, written as 'a', then
            // the low nibble 3 gives '3', so the byte becomes "a3" and a 20-byte SHA-1 digest
            // becomes 40 characters.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while(two_halfs++ < 1);
        }
        return buf.toString();
    }
}
