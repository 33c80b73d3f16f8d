package base.bean;

import java.io.Serializable;

// Common base of the app's data beans (filled by Gson, carried in Intents).
public class BaseBean implements Serializable {
}
