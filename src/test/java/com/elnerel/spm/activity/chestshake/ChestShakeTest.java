package com.elnerel.spm.activity.chestshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.ServerTestCase;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The points lottery: nothing in the program opens it, so the host (here the test) starts its screens. */
public class ChestShakeTest extends ServerTestCase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shake screen on a phone with an accelerometer. */
    private static ChestShakeActivity shakeScreen() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return Robolectric.buildActivity(ChestShakeActivity.class).setup().get();
    }

    /** The phone moves with the given acceleration; tells whether it vibrated (a shake counted). */
    private static boolean move(ChestShakeActivity screen, float x, float y, float z) {
        screen.vibrator.cancel();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, z}).build());
        return shadowOf(screen.vibrator).isVibrating();
    }

    /** The prize list once its first page is in. */
    private static CsWareHorseActivity prizes(CsWareHorseActivity list) throws InterruptedException {
        waitFor(() -> list.findViewById(R.id.app_chestshake_container) != null
                && ((ListView) list.findViewById(R.id.app_chestshake_container)).getCount() > 0);
        return list;
    }

    private static View row(Activity list, int position) {
        ListView view = (ListView) list.findViewById(R.id.app_chestshake_container);
        return view.getAdapter().getView(position, null, view);
    }

    @Test
    public void aShakeDrawsAPrizeWhichJoinsThePrizeList() throws Exception {
        logIn("sdouser", "abc123");
        ChestShakeActivity screen = shakeScreen();
        assertTrue(move(screen, 0f, 9.8f, 19.6f));
        assertEquals(200, shadowOf(screen.vibrator).getMilliseconds());

        CsResultActivity result = next(CsResultActivity.class);
        assertEquals("恭喜您摇中10元话费", text(result, R.id.cs_shake_result));
        result.findViewById(R.id.app_chestshake_whlist).performClick();
        View newest = row(prizes(next(CsWareHorseActivity.class)), 0);
        assertEquals("10元话费", text(newest, R.id.app_chestshake_item_reward));
        assertEquals("领取", text(newest, R.id.app_chestshake_item_option));
    }

    @Test
    public void onlyAMoveAbove13CountsAndNotAgainWithin5Seconds() {
        ChestShakeActivity screen = shakeScreen();
        assertFalse(move(screen, 13f, -13f, 13f));
        assertTrue(move(screen, 0f, 0f, -13.5f));
        assertFalse(move(screen, 20f, 0f, 0f));
        screen.lastShakeTime -= 5001;
        assertTrue(move(screen, 20f, 0f, 0f));
    }

    @Test
    public void theListPagesByTenAndStopsAtTheLastPage() throws Exception {
        logIn("sdouser", "abc123");
        CsWareHorseActivity list = prizes(Robolectric.buildActivity(CsWareHorseActivity.class).setup().get());
        ListView view = (ListView) list.findViewById(R.id.app_chestshake_container);
        assertEquals(10, view.getCount());
        // the list reports its last row in sight on every scroll step, also while the next page is on its way
        shadowOf(view).getOnScrollListener().onScroll(view, 7, 3, 10);
        shadowOf(view).getOnScrollListener().onScroll(view, 7, 3, 10);
        waitFor(() -> view.getCount() > 10);
        assertEquals(12, view.getCount());
        assertEquals("已过期", text(row(list, 11), R.id.app_chestshake_item_option));

        ShadowDialog.reset();
        shadowOf(view).getOnScrollListener().onScroll(view, 9, 3, 12);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVirtualPrizeIsClaimedToTheMobileNumber() throws Exception {
        logIn("sdouser", "abc123");
        View prize = row(prizes(Robolectric.buildActivity(CsWareHorseActivity.class).setup().get()), 0);
        prize.findViewById(R.id.app_chestshake_item_option).performClick();
        CsTakeImageActivity take = next(CsTakeImageActivity.class);
        assertEquals("10元话费", text(take, R.id.cs_product_name));
        assertEquals("13800000001", text(take, R.id.cs_mobile));

        take.findViewById(R.id.cs_btn_take_ro).performClick();
        View claimed = row(prizes(next(CsWareHorseActivity.class)), 0);
        assertEquals("已领取", text(claimed, R.id.app_chestshake_item_option));
        assertFalse(claimed.findViewById(R.id.app_chestshake_item_option).isEnabled());
    }

    @Test
    public void aPhysicalPrizeIsClaimedToTheAddress() throws Exception {
        logIn("sdouser", "abc123");
        CsWareHorseActivity list = prizes(Robolectric.buildActivity(CsWareHorseActivity.class).setup().get());
        // its row's button only tells where it is claimed
        row(list, 1).findViewById(R.id.app_chestshake_item_option).performClick();
        assertEquals("请前往网站(points.example)完成领取", dialogText());

        Intent intent = new Intent(list, CsTakeROActivity.class).putExtra("KEY_S_COMMON_REQUEST",
                (ChestShakeProduct) ((ListView) list.findViewById(R.id.app_chestshake_container)).getItemAtPosition(1));
        CsTakeROActivity take = Robolectric.buildActivity(CsTakeROActivity.class, intent).setup().get();
        assertEquals("保温杯", text(take, R.id.cs_product_name));
        assertEquals("浦东新区世纪大道100号", text(take, R.id.cs_address));
        type(take, R.id.cs_address, "徐汇区漕溪北路8号");
        take.findViewById(R.id.cs_btn_take_ro).performClick();
        waitFor(take::isFinishing);
        View claimed = row(prizes(Robolectric.buildActivity(CsWareHorseActivity.class).setup().get()), 1);
        assertEquals("已领取", text(claimed, R.id.app_chestshake_item_option));
    }
}
