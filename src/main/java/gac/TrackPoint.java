package gac;

import java.util.Calendar;

/**
 * One track point. timeTotal holds hours since the reference time given to setTimeTotal, not a
 * clock time.
 */
public class TrackPoint {

    private double lat = 0;
    private double lon = 0;
    private double ele = 0;
    Calendar cal = Calendar.getInstance();
    private float timeTotal;
    private double distTotal = 0;
    
  
    public TrackPoint()
    {
    }
  
    public TrackPoint(double plat, double plon, double pele, double pdist, String ptime) 
    { 
    	setLat(plat);
        setLon(plon);
        setEle(pele);
        setDistTotal(pdist);
        
        // Time is parsed last, after position, elevation and distance are set.
        setTime(ptime);
    }
  
 
    public double getLon() 
    {
        return lon;
    }
  
    public double getLat() 
    {
        return lat;
    }

    public double getDistTotal() 
    {
        return distTotal;
    }
    
    public double getEle() 
    {
        return ele;
    }
  
    public Calendar getDate() 
    {
        return cal;
    }
    
    public float getTimeTotal() 
    {
    	return timeTotal;
    }
    
  
    public void setLat(double plat) 
    {
        lat = plat;
    }
  
    public void setLon(double plon) 
    {
        lon = plon;
    }
    
    public void setDistTotal(double pdist) 
    {
        distTotal = pdist;
    }
    
    public void setEle(double pele) 
    {
        ele = pele;
    }
    
    /**
     * Reads fixed character positions in the form YYYY-MM-DD?HH:MM:SS; the separators are never
     * checked. A null or too-short string sets the calendar fields to zero instead. The
     * milliseconds are always zero, so whole-second times give exact differences.
     */
    public void setTime(String ptime)
    {
        cal.set(Calendar.MILLISECOND, 0);
        try{
        	if (ptime!= null)
        		cal.set(Integer.parseInt(ptime.substring(0, 4)),   //year
        				Integer.parseInt(ptime.substring(5, 7)) - 1,   //month (Calendar months start at 0)
        				Integer.parseInt(ptime.substring(8, 10)),  //day
        				Integer.parseInt(ptime.substring(11, 13)), //hour
        				Integer.parseInt(ptime.substring(14,16)),  //minute
        				Integer.parseInt(ptime.substring(17,19))); //second
        	else
        		cal.set(0,0,0,0,0,0);
        }
        catch(StringIndexOutOfBoundsException e)
        {
        	cal.set(0,0,0,0,0,0);
        }
        
    }
    
    public void setTimeTotal(Calendar precal)
    {
        // Elapsed hours relative to precal. For example, 5,400,000 ms gives 5400 s, which is 1.5
        // h.
        timeTotal = ((float)(cal.getTimeInMillis() - precal.getTimeInMillis())/1000)/3600;
       // calculate time in hours !!!
       // (current time - previous time) ==> milliseconds
       // /1000 seconds /3600 hours
    }
  
    public String toString() 
    {
        return lat + ", " + lon + ", " + ele;
    }
}
