package app.device.anonymous;

public interface AnonymousDataListener {
}
