package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's callback: code and data of one answer. */
public interface UCCallbackListener<T> {

	void callback(int code, T data);
}
