package com.elnerel.spm.network;

import java.util.Map;

/** 功能：http请求处理结果<br/> */
public interface ResultCallback2 {

    /**
     * 回调方法
     * @param message   网络请求数据
     */
    public void onResult(Map message);

}
