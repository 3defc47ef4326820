/*
 * Holds the CallbackAdapter for received content in one final field.
 */
package view;

import adapters.CallbackAdapter;

/**
 * Content received by a view; info's target is the platform ContentInfo.
 */
public final class ContentPayload {
    public final CallbackAdapter info;

    public ContentPayload(CallbackAdapter info) {
        this.info = info;
    }
}
