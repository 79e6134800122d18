/*
 * Holds one track's points with its name and its highest and lowest elevation, total ascent and
 * total descent. None of these figures is computed here; they are set from outside, one at a time
 * or all four through setMeta, and Output sums and compares them across tracks.
 */
package gac;

public class Track  
{


    /**
     * getTrackPoints returns this same array, so changes to its elements are seen here too.
     */
    private TrackPoint[] trackPoints;
    private double totalAscend;
    private double totalDescend;
    private double max;
    private double min;
    private String name;

	
     public void setMeta(double pmax, double pmin, double pTotalAscend, double pTotalDescend)
     {
    	max = pmax;
        min = pmin;
        totalAscend = pTotalAscend;
        totalDescend = pTotalDescend;	            
    }
    
    public void setTrackPoints(TrackPoint[] ptrackPoints)
    {
        this.trackPoints = ptrackPoints;
    }
    
    public double getMax()
    {
        return max;
    }
    
    public double getMin()
    {
        return min;
    }      
    
    public String getName()
    {
        return name;
    }
       
    public double getTotalAscend()
    {
        return totalAscend;
    } 
    
    public double getTotalDescend()
    {
        return totalDescend;
    }  
    
    public TrackPoint[] getTrackPoints() 
    {
        return trackPoints;
    }
    
    public TrackPoint getTrackPoint(int index)
    {
       // An index outside the array throws ArrayIndexOutOfBoundsException; before setTrackPoints
       // the array is null and any index throws NullPointerException.
       return trackPoints[index];
    }
       
    public void setMax(double pmax)
    {
        max = pmax;
    }
    
    public void setMin(double pmin)
    {
        min = pmin;
    } 
    
    public void setName(String pname)
    {
        name = pname;
    }
    
    
    public void setTotalAscend(double pTotalAscend)
    {
        totalAscend = pTotalAscend;
    }
    
    public void setTotalDescend(double pTotalDescend)
    {
        totalDescend = pTotalDescend;
    }          
}
