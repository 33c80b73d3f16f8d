// Stand-in for the unserved music player library: notification settings handed to the playback service.
package com.okhttp.musiclibrary.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationCreater implements Parcelable {

    private final String targetClass;
    private final boolean createSystemNotification;
    private final boolean notificationCanClearBySystemBtn;
    private final boolean systemNotificationShowTime;
    private final int pendingIntentMode;

    private NotificationCreater(Builder builder) {
        targetClass = builder.targetClass;
        createSystemNotification = builder.createSystemNotification;
        notificationCanClearBySystemBtn = builder.notificationCanClearBySystemBtn;
        systemNotificationShowTime = builder.systemNotificationShowTime;
        pendingIntentMode = builder.pendingIntentMode;
    }

    protected NotificationCreater(Parcel in) {
        targetClass = in.readString();
        createSystemNotification = in.readByte() != 0;
        notificationCanClearBySystemBtn = in.readByte() != 0;
        systemNotificationShowTime = in.readByte() != 0;
        pendingIntentMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetClass);
        dest.writeByte((byte) (createSystemNotification ? 1 : 0));
        dest.writeByte((byte) (notificationCanClearBySystemBtn ? 1 : 0));
        dest.writeByte((byte) (systemNotificationShowTime ? 1 : 0));
        dest.writeInt(pendingIntentMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationCreater> CREATOR = new Creator<NotificationCreater>() {
        @Override
        public NotificationCreater createFromParcel(Parcel in) {
            return new NotificationCreater(in);
        }

        @Override
        public NotificationCreater[] newArray(int size) {
            return new NotificationCreater[size];
        }
    };

    public static class Builder {
        private String targetClass;
        private boolean createSystemNotification;
        private boolean notificationCanClearBySystemBtn;
        private boolean systemNotificationShowTime;
        private int pendingIntentMode;

        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setCreateSystemNotification(boolean createSystemNotification) {
            this.createSystemNotification = createSystemNotification;
            return this;
        }

        public Builder setNotificationCanClearBySystemBtn(boolean notificationCanClearBySystemBtn) {
            this.notificationCanClearBySystemBtn = notificationCanClearBySystemBtn;
            return this;
        }

        public Builder setSystemNotificationShowTime(boolean systemNotificationShowTime) {
            this.systemNotificationShowTime = systemNotificationShowTime;
            return this;
        }

        public Builder setPendingIntentMode(int pendingIntentMode) {
            this.pendingIntentMode = pendingIntentMode;
            return this;
        }

        public NotificationCreater build() {
            return new NotificationCreater(this);
        }
    }
}
