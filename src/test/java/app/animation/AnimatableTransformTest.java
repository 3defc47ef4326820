/*
 * Robolectric tests of AnimatableTransform and its helpers. They cover the matrix built from
 * keyframed anchor, position, scale, rotation and skew, progress changes and their listener, value
 * callbacks by property key, the static check and text of keyframe lists, and ImageAssetManager's
 * folder and context handling.
 */
package app.animation;

import static org.junit.Assert.*;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import app.asset.ImageAssetManager;
import app.document.LottieValueCallback;
import app.keyframe.Keyframe;
import app.keyframe.ScaleXY;
import app.model.*;
import app.property.LottieProperty;
import app.taskstep.ValueHolder;
import app.value.AnimatablePathValue;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnimatableTransformTest {
    // One keyframe over 0..1; a single value makes it static.
    private static ArrayList kf(Object... v) {
        // The start value is the first argument and the end value the last: kf(1f, 2f) runs from 1
        // to 2, while kf(x) and kf(x, x) have equal ends.
        return new ArrayList(List.of(new Keyframe<>(v[0], v[v.length - 1], 0f, 1f)));
    }

    @Test
    public void matrixFromKeyframedProperties() {
        AnimatableTransform t = new AnimatableTransform(new TransformData(
                new AnimatablePathValue(kf(new PointF(1, 1))),
                new AnimatablePathValue(kf(new PointF(10, 20))),
                new AnimatableIntegerValue(kf(new ScaleXY(2, 3))),
                new AnimatableFloatValue(kf(90f)), null,
                new AnimatableFloatValue(kf(45f)), new AnimatableFloatValue(kf(0f)), null, null));
        // anchor -> (0,1), scale -> (0,3), skew -> (-3,3), rotate -> (-3,-3), translate.
        float[] p = {1, 2};
        t.getMatrix().mapPoints(p);
        // (-3,-3) plus position (10,20) gives (7,17); the tolerance absorbs float error from the
        // rotation.
        assertArrayEquals(new float[] {7, 17}, p, 1e-4f);
        // Copy 2: rotate 180 about the anchor -> (0,1), scale^2 -> (0,9), position*2.
        float[] q = {2, 1};
        t.getMatrixForRepeater(2f).mapPoints(q);
        // Copy 2 squares scale (2,3) to (4,9) and doubles position to (20,40): (2,1) turned 180
        // about (1,1) is (0,1), then (0,9), then (20,49).
        assertArrayEquals(new float[] {20, 49}, q, 1e-4f);
    }

    @Test
    public void progressMovesValuesAndNotifies() {
        ArrayList frames = new ArrayList(List.of(new Keyframe<>(new PointF(0, 0), new PointF(10, 0), 0f, .5f),
                new Keyframe<>(new PointF(10, 0), new PointF(10, 10), .5f, 1f)));
        // The fifth slot holds opacity, as the asserts below read it back through t.opacity.
        AnimatableTransform t = new AnimatableTransform(new TransformData(null, new AnimatablePathValue(frames),
                null, null, new AnimatableIntegerValue(kf(0, 100)), null, null, null, null));
        int[] calls = {0};
        t.setProgress(() -> calls[0]++);
        assertEquals(new PointF(0, 0), t.position.getValue());
        t.position.setProgressValue(.5f);
        assertEquals(new PointF(10, 0), t.position.getValue());
        t.opacity.setProgressValue(.25f);
        // Opacity runs from 0 to 100, so progress .25 gives 0 + .25 * 100 = 25.
        assertEquals(25, t.opacity.getValue().intValue());
        t.position.setProgressValue(.75f);
        // .75 lies halfway through the second keyframe (.5 to 1), so y is halfway from 0 to 10.
        assertEquals(new PointF(10, 5), t.position.getValue());
        t.position.setProgressValue(1.5f);
        t.position.setProgressValue(2f);
        // Progress past 1 holds at the last keyframe's end.
        assertEquals(new PointF(10, 10), t.position.getValue());
        // The five progress changes above are expected to give four listener calls.
        assertEquals(4, calls[0]);
        ArrayList<Object> sink = new ArrayList<>();
        t.addAnimations(sink::add);
        // Nine entries, although only position and opacity were given.
        assertEquals(9, sink.size());
    }

    @Test
    public void valueCallbacksOverrideByKey() {
        AnimatableTransform t = new AnimatableTransform(new TransformData(null, null, null,
                new AnimatableFloatValue(kf(10f)), null, null, null, null, null));
        assertTrue(t.addValueCallback(LottieProperty.ROTATION, new LottieValueCallback<>(90f)));
        assertTrue(t.addValueCallback(LottieProperty.POSITION, new LottieValueCallback<>(new PointF(5, 0))));
        assertTrue(t.addValueCallback(3, new LottieValueCallback<>(40)));
        // Key 3 is accepted, and its value 40 is what opacity reads afterwards.
        assertEquals(40, t.opacity.getValue().intValue());
        assertFalse(t.addValueCallback(LottieProperty.SKEW, new LottieValueCallback<>(1f)));
        // SKEW and an unknown key are refused, though POSITION, also unset here, was accepted.
        assertFalse(t.addValueCallback(new Object(), new LottieValueCallback<>(1f)));
        float[] p = {1, 0};
        t.getMatrix().mapPoints(p);
        // The callback's 90 replaces the rotation keyframe of 10: (1,0) turns to (0,1), and
        // position (5,0) moves it to (5,1).
        assertArrayEquals(new float[] {5, 1}, p, 1e-4f);
    }

    @Test
    public void keyframeListStaticAndText() {
        ValueHolder empty = new AnimatableFloatValue(new ArrayList());
        assertTrue(empty.isStatic());
        assertEquals("", empty.toString());
        assertTrue(new AnimatableFloatValue(kf(1f)).isStatic());
        // Two separate ScaleXY objects with equal values still count as static, so the ends are
        // compared by value, not by identity.
        assertTrue(new AnimatableIntegerValue(kf(new ScaleXY(2, 3), new ScaleXY(2, 3))).isStatic());
        ValueHolder moving = new AnimatableFloatValue(kf(1f, 2f));
        assertFalse(moving.isStatic());
        assertEquals("values=[Keyframe{1.0->2.0 at 0.0..1.0}]", moving.toString());
    }

    @Test
    public void imageFolderAndMissingView() {
        HashMap images = new HashMap();
        ImageAssetManager noView = new ImageAssetManager(null, "images", images);
        // A trailing '/' is added to the folder name.
        assertEquals("images/", noView.imagesFolder);
        // A null view leaves no context, logs a warning under tag "app" and gets a copy of the map
        // rather than the one passed.
        assertNull(noView.context);
        assertNotSame(images, noView.images);
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("app").get(0).type);
        View view = new View(RuntimeEnvironment.getApplication());
        ImageAssetManager m = new ImageAssetManager(view, null, images);
        assertSame(view.getContext(), m.context);
        // With a view, its context is used and the map is shared as given.
        assertSame(images, m.images);
    }
}
