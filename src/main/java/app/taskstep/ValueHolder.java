/*
 * Holds a value whose type depends on kind. The list constructor sets kind 2 with a list of
 * keyframes, kind 1 starts with an empty LinkedHashMap, and other kinds start with null items. The
 * keyframe methods cast items to ArrayList, so they need the list form. Task steps use subclasses
 * as actions through perform and read items as the owning step.
 */
package app.taskstep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import app.keyframe.Keyframe;
import app.model.PointModel;

public abstract class ValueHolder implements PointModel {
    public final int kind;
    public Object items;

    public ValueHolder(ArrayList values) {
        this.kind = 2;
        this.items = values;
    }

    /**
     * Any kind other than 1 leaves items null until a caller assigns it.
     */
    public ValueHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.items = new LinkedHashMap();
                break;
            default:
                break;
        }
    }

    @Override
    public List getKeyframes() {
        return (ArrayList) this.items;
    }

    @Override
    public boolean isStatic() {
        ArrayList arrayList = (ArrayList) this.items;
        if (arrayList.isEmpty()) {
            return true;
        }
        if (arrayList.size() == 1) {
            Keyframe keyframe = (Keyframe) arrayList.get(0);
            if (keyframe.isStatic()) {
                return true;
            }
        }
        return false;
    }

    public abstract void perform();

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                ArrayList arrayList = (ArrayList) this.items;
                if (!arrayList.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(arrayList.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
