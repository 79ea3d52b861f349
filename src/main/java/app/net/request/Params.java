package app.net.request;

/*
接口参数类
 */
public interface Params {
}
