package base.bean;

// Event type of the base screens' default subscriber.
public class EventBean {
}
