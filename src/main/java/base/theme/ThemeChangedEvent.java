package base.theme;

// Posted when the app's theme changes.
public class ThemeChangedEvent {
}
