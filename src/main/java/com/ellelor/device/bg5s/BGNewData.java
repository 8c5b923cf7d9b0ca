/*
 * Holds the offline readings as a list of beans, each with an integer value, a time-proof flag, a
 * stored measure date, a time-zone offset in whole hours and an ID. The measure-time getter does
 * not return the stored string. It reads that string as midnight GMT and formats the instant in
 * the bean's own offset, so both the date and the offset must be set before it is read.
 */
package com.ellelor.device.bg5s;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class BGNewData
{

    public ArrayList<OfflineDataBean> offline_data ;

    public ArrayList<OfflineDataBean> getOffline_data()
    {
        return offline_data;
    }

    public void setOffline_data(ArrayList<OfflineDataBean> offline_data)
    {
        this.offline_data = offline_data;
    }

    public static class OfflineDataBean
    {
        public String getDataID() {
            return dataID;
        }

        public void setDataID(String dataID) {
            this.dataID = dataID;
        }

        public int data_value ;
        public boolean data_time_proof ;
        public String data_measure_time ;
        public int data_measure_timezone ;
        public String dataID;


        public int getData_value()
        {
            return data_value;
        }

        public void setData_value(int data_value)
        {
            this.data_value = data_value;
        }

        public boolean isData_time_proof()
        {
            return data_time_proof;
        }

        public void setData_time_proof(boolean data_time_proof)
        {
            this.data_time_proof = data_time_proof;
        }

        /**
         * Returns a computed string, not the value passed to setData_measure_time, so setting a
         * value and then getting it back yields different text.
         */
        public String getData_measure_time()
        {
            return calData_measure_time();
        }

        public void setData_measure_time(String data_measure_time)
        {
            this.data_measure_time = data_measure_time;
        }

        public int getData_measure_timezone()
        {
            return data_measure_timezone;
        }

        public void setData_measure_timezone(int data_measure_timezone)
        {
            this.data_measure_timezone = data_measure_timezone;
        }

        // Reads the stored date as midnight GMT and formats it in the measurement's time zone
        private String calData_measure_time(){
            String datetime = "" ;
            String date = data_measure_time ;
            int timeZone = data_measure_timezone ;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT")) ;
            long timeStamp = 0 ;
            Date currentTime = new Date();
            try{
                // If the stored value is null or not a date, parsing throws and timeStamp stays 0,
                // so the result is the epoch shown in the target zone. Example: 2020-01-02 with
                // zone 8 parses to midnight GMT and formats as 2020-01-02 08:00:00.
                timeStamp = simpleDateFormat.parse(date + " 00:00:00").getTime() / 1000l ;
            }catch(Exception e){
                e.printStackTrace() ;
            }
            Date newTime = new Date(timeStamp * 1000l)  ;
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
            // A negative offset already carries its minus sign, so -5 becomes GMT-5, while 8 needs
            // the explicit plus to form GMT+8. An offset outside the hour range TimeZone accepts
            // for custom IDs yields plain GMT.
            if(timeZone >= 0){
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT+" + timeZone)) ;
            }else{
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone)) ;
            }
            try{
                datetime = simpleDateFormat2.format(newTime) ;
            }catch(Exception e){
                e.printStackTrace() ;
            }
            return datetime ;
        }
    }

}
