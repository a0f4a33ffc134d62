/*
 * Parcelable bag of string-valued attributes keyed by AttributeKey. Every value, whether an enum
 * or an int, is stored as a string: enums through toString and valueOf, ints through
 * Integer.toString and parseInt. Most mutators return this so calls can be chained, and the holder
 * can be cloned, merged with other holders or maps, and marked as used. Parcelling writes the
 * entry count and then an ordinal and value for each entry, and the Parcel constructor rebuilds
 * the map from them.
 */
package com.talriren.gif.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.gif.model2.ActionType;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.model2.DrawTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributeHolder implements Parcelable {
    /**
     * The single backing store; both the typed accessors and the raw string accessors read and
     * write this map, so a key set one way can be read the other way.
     */
    private Map<AttributeKey, String> attributeMap = new HashMap<>();

    public AttributeHolder() {
    }

    public AttributeHolder(ActionType actionType) {
        addActionAttribute(actionType);
    }

    public AttributeHolder(ActionType actionType, DrawTool source) {
        addActionAttribute(actionType);
        addSource(source);
    }

    public AttributeHolder addActionAttribute(ActionType value) {
        attributeMap.put(AttributeKey.ACTION, value.toString());
        return this;
    }

    /**
     * ActionType.valueOf throws NullPointerException when no action is stored and
     * IllegalArgumentException when the stored text is not a constant name.
     */
    public ActionType getActionAttribute() {
        return ActionType.valueOf(attributeMap.get(AttributeKey.ACTION));
    }

    public AttributeHolder addId(int value) {
        addIntAttribute(AttributeKey.ID, value);
        return this;
    }

    public AttributeHolder addSource(DrawTool value) {
        attributeMap.put(AttributeKey.SOURCE, value.toString());
        return this;
    }

    public AttributeHolder addAttribute(AttributeKey attributeKey, String value) {
        attributeMap.put(attributeKey, value);
        return this;
    }

    public String getAttribute(AttributeKey attributeKey) {
        return attributeMap.get(attributeKey);
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter this holder directly.
     */
    public Map<AttributeKey, String> getAllAttributes() {
        return attributeMap;
    }

    /**
     * putAll overwrites any keys already present; this behaves the same as copyAttributes(Map).
     */
    public AttributeHolder addAttributes(Map<AttributeKey, String> attributes) {
        attributeMap.putAll(attributes);
        return this;
    }

    public AttributeHolder addIntAttribute(AttributeKey attributeKey, int value) {
        attributeMap.put(attributeKey, Integer.toString(value));
        return this;
    }

    /**
     * Returns null only when the key is absent; a stored value that is not an integer, such as
     * "abc", throws NumberFormatException.
     */
    public Integer getAttributeAsInt(AttributeKey attributeKey) {
        if (containsAttribute(attributeKey)) {
            return Integer.parseInt(attributeMap.get(attributeKey));
        }
        return null;
    }

    /**
     * Requires an ID to be present: a missing ID makes getAttributeAsInt return null, and unboxing
     * that null to int throws NullPointerException.
     */
    public int getId() {
        return getAttributeAsInt(AttributeKey.ID);
    }

    public DrawTool getSource() {
        return DrawTool.valueOf(attributeMap.get(AttributeKey.SOURCE));
    }

    public boolean containsAttribute(AttributeKey attributeKey) {
        return attributeMap.containsKey(attributeKey);
    }

    public AttributeHolder removeAttribute(AttributeKey attributeKey) {
        attributeMap.remove(attributeKey);
        return this;
    }

    public AttributeHolder addStartEnd(int startFrame, int endFrame) {
        addIntAttribute(AttributeKey.START_FRAME, startFrame);
        addIntAttribute(AttributeKey.END_FRAME, endFrame);
        return this;
    }

    /**
     * If the source holder lacks the key, a null value is stored, and containsAttribute then
     * reports the key as present.
     */
    public AttributeHolder copyAttribute(AttributeKey attributeKey, AttributeHolder attributeHolder) {
        attributeMap.put(attributeKey, attributeHolder.getAttribute(attributeKey));
        return this;
    }

    /**
     * Same null-copy behaviour as copyAttribute for each listed key; an empty list leaves the map
     * unchanged.
     */
    public AttributeHolder copyAttributes(List<AttributeKey> attributeKeyList, AttributeHolder attributeHolder) {
        for (AttributeKey attributeKey : attributeKeyList) {
            attributeMap.put(attributeKey, attributeHolder.getAttribute(attributeKey));
        }
        return this;
    }

    public AttributeHolder copyAttributes(Map<AttributeKey, String> attributeKeyMap) {
        attributeMap.putAll(attributeKeyMap);
        return this;
    }

    public AttributeHolder copyAttributes(AttributeHolder attributeHolder) {
        attributeMap.putAll(attributeHolder.attributeMap);
        return this;
    }

    public AttributeHolder addAttributes(AttributeHolder attributes) {
        attributeMap.putAll(attributes.getAllAttributes());
        return this;
    }

    /**
     * Only the presence of the USED key matters to isNotUsed; the stored text is never read back.
     */
    public AttributeHolder addUsedFlag() {
        attributeMap.put(AttributeKey.USED, "ALREADY_USED");
        return this;
    }

    public boolean isNotUsed() {
        return !containsAttribute(AttributeKey.USED);
    }

    /**
     * The clone gets its own HashMap, so later puts or removes on either holder do not affect the
     * other; the string values are immutable and can be shared.
     */
    public AttributeHolder getClone() {
        AttributeHolder rv = new AttributeHolder();
        rv.copyAttributes(attributeMap);
        return rv;
    }

    public AttributeHolder removeActionAttribute() {
        if (containsAttribute(AttributeKey.ACTION)) attributeMap.remove(AttributeKey.ACTION);
        return this;
    }

    @Override
    public String toString() {
        return "AttributeHolder(attributeMap=" + this.attributeMap + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A HashMap can hold a null key, which is written as -1; every other key is written as its
     * ordinal, so the meaning of a parcel depends on the declaration order of AttributeKey.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attributeMap.size());
        for (Map.Entry<AttributeKey, String> entry : this.attributeMap.entrySet()) {
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * The reads must mirror writeToParcel exactly: first the count, then an ordinal and a string
     * for each entry, with -1 turned back into a null key.
     */
    protected AttributeHolder(Parcel in) {
        int attributeMapSize = in.readInt();
        this.attributeMap = new HashMap<AttributeKey, String>(attributeMapSize);
        for (int i = 0; i < attributeMapSize; i++) {
            int tmpKey = in.readInt();
            AttributeKey key = tmpKey == -1 ? null : AttributeKey.values()[tmpKey];
            String value = in.readString();
            this.attributeMap.put(key, value);
        }
    }

    /**
     * The Android Parcelable contract requires a CREATOR field; the framework uses it to rebuild
     * holders and arrays of holders from a Parcel.
     */
    public static final Parcelable.Creator<AttributeHolder> CREATOR = new Parcelable.Creator<AttributeHolder>() {
        @Override
        public AttributeHolder createFromParcel(Parcel source) {
            return new AttributeHolder(source);
        }

        @Override
        public AttributeHolder[] newArray(int size) {
            return new AttributeHolder[size];
        }
    };
}
