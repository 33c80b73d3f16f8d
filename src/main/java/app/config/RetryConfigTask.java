package app.config;

class RetryConfigTask implements Runnable {

    final ConfigFetchCallback fetchCallback;

    RetryConfigTask(ConfigFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void run() {
        this.fetchCallback.manager.fetchConfig(this.fetchCallback.callback);
    }
}
