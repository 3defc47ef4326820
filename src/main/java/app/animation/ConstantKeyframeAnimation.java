package app.animation;

import app.document.DocumentNode;
import app.keyframe.Keyframe;

import java.util.Collections;

public final class ConstantKeyframeAnimation extends BaseKeyframeAnimation {
    public final Object staticValue;

    public ConstantKeyframeAnimation(DocumentNode documentNode, Object value) {
        super(Collections.EMPTY_LIST);
        setValueCallback(documentNode);
        this.staticValue = value;
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final float getEndProgress() {
        return 1.0f;
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final Object getValue() {
        DocumentNode documentNode = this.valueCallback;
        Object value = this.staticValue;
        return documentNode.getValue(value, value);
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final void setProgressValue(float progress) {
        this.progress = progress;
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final Object getValueAtProgress(Keyframe keyframe, float progress) {
        return getValue();
    }
}
