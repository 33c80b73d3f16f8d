package app.config;

class ConfigDoneTask implements Runnable {

    final ConfigFetchCallback fetchCallback;

    ConfigDoneTask(ConfigFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void run() {
        if (this.fetchCallback.callback != null) {
            this.fetchCallback.callback.onComplete();
        }
    }
}
