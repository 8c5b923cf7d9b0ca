/*
 * Wraps every server reply. The field names match the JSON keys exactly so Gson can fill them. The
 * setters return this so converters can build a reply by chaining calls.
 */
package com.ellelor.network.response;

public class Response<T> {
    public int QueueNum;
    public String Result;
    public String ResultMessage;
    /**
     * Holds the typed payload after a full Gson parse, or a raw JSON value or null when built by
     * CustomResponseConverter.
     */
    public T ReturnValue;
    public long TS;

    public  Response(){

    }
    public int getQueueNum() {
        return QueueNum;
    }
    public String getResult() {
        return Result;
    }
    public String getResultMessage() {
        return ResultMessage;
    }
    public T getReturnValue() {
        return ReturnValue;
    }

    public long getTS() {
        return TS;
    }

    public Response setQueueNum(int queueNum) {
        QueueNum = queueNum;
        return this;
    }

    public Response setResult(String result) {
        Result = result;
        return this;
    }

    public Response setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
        return this;
    }

    public Response setReturnValue(T returnValue) {
        ReturnValue = returnValue;
        return this;
    }

    public Response setTS(long TS) {
        this.TS = TS;
        return this;
    }




}
