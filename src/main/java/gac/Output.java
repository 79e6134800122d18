/*
 * Builds elevation charts for a set of loaded tracks and exports the displayed chart to PDF.
 * setTrackData stores the tracks and totals their ascent, descent, highest and lowest values,
 * while the setters for units, chart type, zero range and annotations only record settings.
 * createAltChart then rebuilds the distance and time series when data or units changed, picks the
 * simple or combined chart, relabels its axes and redraws the text annotations. Both charts share
 * the same datasets and elevation axis, so one rebuild updates all of them, and makePDF writes
 * whichever chart createAltChart last selected.
 */
package gac;

import com.lowagie.text.pdf.DefaultFontMapper;

import gac.filefilter.PDFFilter;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedRangeXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

public class Output
{
	/**
	 * Scratch reference to the points of the track currently being appended in createAltChart.
	 */
	private TrackPoint[] datapoints;
    private Track[] track;
	
    
    
    /**
     * Sentinels that any real elevation from setTrackData replaces; stored values are truncated to
     * int.
     */
    private int max = -99999;
    private int min = 99999;
    
    private double ascend = 0.0;
    private double descend = 0.0;
    /**
     * Running offsets that lay the selected tracks end to end; after a rebuild lastDist holds the
     * total distance in display units and lastTime the total time in hours, not scaled by
     * timeConst.
     */
    private double lastDist = 0.0;
    private double lastTime = 0;
    
        
    private int numberOfTracksDisp = 0;
    private int numberOfPointsDisp = 0;
    private int numberOfPointsFile = 0;
    private  String name = ""; 	
    
    /**
     * 1 selects the distance chart, 2 the time chart and 3 the combined chart; any other value
     * leaves displayChart unchanged in createAltChart.
     */
    private int chartType = 1;
    private boolean showAnnot = false;
    /**
     * While true, the next createAltChart call clears and refills both series.
     */
    private boolean datachanged = true;
    private boolean zeroRange = true;
    
    private JFreeChart simpleChart;
    private JFreeChart combinedChart;
    private JFreeChart displayChart;
    private XYPlot plot;
    /**
     * Its own range axis is hidden in createCombinedChart; the subplots draw with the shared
     * rangeAxis instead.
     */
    private CombinedRangeXYPlot combinedPlot = new CombinedRangeXYPlot(new NumberAxis());
    private XYPlot subplot1;
    private XYPlot subplot2;
    
    private XYItemRenderer rendererSub1 = new StandardXYItemRenderer();
    private XYItemRenderer rendererSub2 = new StandardXYItemRenderer();
    private XYItemRenderer renderer = new StandardXYItemRenderer();
    private NumberAxis rangeAxis = new NumberAxis();
    private NumberAxis domainAxis = new NumberAxis();
    
    private XYSeries seriesTime =  new XYSeries(Messages.getString("Output.1")); //$NON-NLS-1$
    private XYSeries seriesDist  = new XYSeries(Messages.getString("Output.2")); //$NON-NLS-1$
   
    
    private XYSeriesCollection datasetTime = new XYSeriesCollection();
    private XYSeriesCollection datasetDist = new XYSeriesCollection();
    
    private JFileChooser fc;
    
    private int chartUnits = 0; // 0=meters 1= Miles 2= Nautical Miles 
    private boolean anPosLeft = true;
    private double convDist = 1;
    private double convAlt = 1;
    /**
     * Multiplies hours in the time series: 1 keeps hours and 60 gives minutes; it also picks the
     * time unit message key, Output.101 or Output.160.
     */
    private int timeConst = 1; // time unit minutes or hours
    
	public Output()
	{
	    // Each series starts with one point at the origin, which the charts show until track data
	    // is loaded and a rebuild clears it.
	    seriesDist.add(0.0,0.0);
	    datasetDist.addSeries(seriesDist);
        seriesTime.add(0.0,0.0);
        datasetTime.addSeries(seriesTime);
        name = Messages.getString("Output.4"); //$NON-NLS-1$
        
            
        combinedChart = createCombinedChart();
        simpleChart = createSimpleChart();
        // Cleared before createAltChart(null) so the rebuild branch, which calls
        // listmodel.getSize(), is skipped and the null model is never read; chartType 1 then makes
        // the simple chart the displayed one.
        datachanged = false;
        createAltChart(null);  
	}
	//Set properties
	public void setChartTitle(String ptitle)
	{
	    this.name = ptitle;
	    // getChart returns the displayed chart, so only that chart gets the title now;
	    // createAltChart copies name onto whichever chart it selects next.
	    this.getChart().setTitle(name);
	}
	
	public void setChartType(int ptype)
	{
		chartType = ptype;
	}
	
	public void setUnits(int punits)
	{
	    chartUnits = punits;
	   
	    // A value matching no case keeps the previous conversion factors, but chartUnits is still
	    // stored and used as an offset into the unit message keys.
	    switch(punits){
        case MainUI.UNIT_MKM: 
            convDist = 1;
            convAlt = 1;
            break;
        case MainUI.UNIT_FTMI: 
            convDist = MainUI.CONV_MI;
            convAlt = MainUI.CONV_FT;
            break;
        case MainUI.UNIT_FTNM: 
            convDist = MainUI.CONV_NM;
            convAlt = MainUI.CONV_FT;
            break;
        }
        // Forces the next createAltChart to rebuild, because points are stored already multiplied
        // by convDist and convAlt; ascent, descent, max and min are converted only when shown.
        datachanged = true;
	}
	
	public void setAnPos(boolean pleft)
	{
	    anPosLeft = pleft;
	}
	
		//Properties	
	public void setDatachanged(boolean datachanged)
	{
		this.datachanged = datachanged;
	}
	
	
	
	public void setTrackData(Track[] ptrack)
	{
		track = ptrack;
		// Totals are reset so a new load replaces the previous values rather than adding to them.
		ascend = 0;
		descend = 0;
		min=99999;
		max=-99999;
		numberOfPointsFile = 0;
		// Reads track[0], so the array must hold at least one track; an empty one throws
		// ArrayIndexOutOfBoundsException here.
		name = Messages.getString("Output.4")+ " - "+track[0].getName(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		for(int i=0;i<track.length; i++){
			ascend = ascend + track[i].getTotalAscend();
			descend = descend + track[i].getTotalDescend();
			// Keeps the highest max and lowest min across all tracks, truncated to int; maxima of
			// 812.7 and 905.2 give max 905.
			if (track[i].getMax() > max){max = (int)track[i].getMax();}  
			if (track[i].getMin() < min){min = (int)track[i].getMin();}
		}
		
		// Counts every point in the file whether or not it is later shown; getNumberPoints(2)
		// reports this total.
		for(int j = 0; j < track.length;j++){
			numberOfPointsFile = numberOfPointsFile + track[j].getTrackPoints().length;
		}
		
		datachanged = true;
	}
	
	public void setZeroRange(boolean pzero)
	{
	    zeroRange = pzero;
	  
	}
	
	
	public void setAnnotVis(boolean showAllAnnot)
	{
		showAnnot = showAllAnnot;
	}
	
		
	
	private JFreeChart createSimpleChart()
    {
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits()); // No decimal places values for the vertical axis     
        renderer.setPaint(Color.RED);
        // Read only when the chart is built; createAltChart reapplies zeroRange on each call so
        // later changes take effect.
        rangeAxis.setAutoRangeIncludesZero(zeroRange);               
        // The plot keeps these shared axis and renderer objects, so createAltChart relabels the
        // simple chart by changing domainAxis and rangeAxis directly.
        plot = new XYPlot(datasetDist, domainAxis, rangeAxis, renderer);
        plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
        return new JFreeChart(name, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
    }
    
	
	private JFreeChart createCombinedChart()
	{           
        // Labels use the values at construction, timeConst 1 and chartUnits 0; createAltChart
        // rewrites them whenever chartType 3 is shown. Both subplots hold the same dataset objects
        // as the simple plot.
        subplot2 = new XYPlot(datasetTime, new NumberAxis(Messages.getString("Output.5")+ " ("+Messages.getString("Output."+(100+timeConst))+")"), null, rendererSub2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
        subplot1 = new XYPlot(datasetDist, new NumberAxis(Messages.getString("Output.6")+ " ("+Messages.getString("Output."+(91+chartUnits))+")"), null, rendererSub1);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        
        subplot1.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
        subplot2.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0)); 
        
        // Equal weights give each subplot the same share of space.
        combinedPlot.add(subplot1,1);
        combinedPlot.add(subplot2,1);
        combinedPlot.setOrientation(PlotOrientation.HORIZONTAL);
        combinedPlot.getRangeAxis().setVisible(false); //Domain Axis is actually visible no range axis...
        
        // Both subplots get the same rangeAxis object as the simple chart, so its zero-range
        // setting and bounds are shared across all three plots.
        List subPlotList = combinedPlot.getSubplots();
        ((XYPlot)subPlotList.get(0)).setOrientation(PlotOrientation.VERTICAL);
        ((XYPlot)subPlotList.get(0)).setRangeAxis(rangeAxis);
        ((XYPlot)subPlotList.get(1)).setOrientation(PlotOrientation.VERTICAL);
        ((XYPlot)subPlotList.get(1)).setRangeAxis(rangeAxis);
        
         
         return new JFreeChart(name,JFreeChart.DEFAULT_TITLE_FONT,combinedPlot,false);
     }
	
	public JFreeChart getChart()
	{
		return displayChart;
	}

    
	/**
	 * Rebuilds the series only when datachanged is true, then always selects and relabels the
	 * chart for chartType and redraws annotations; listmodel supplies the track names to show in
	 * display order and must be non-null whenever a rebuild runs.
	 */
	public void createAltChart(DefaultListModel listmodel)
    {
	    
        //Datachanged is true when new track data is loaded or the units change
        if(datachanged){
       	    
        	// Series are emptied and detached, then reattached after filling; the collection
        	// objects stay the same, so every plot holding them sees the new data. timeConst
        	// returns to 1 so the hours-or-minutes choice is made afresh.
        	seriesDist.clear();
        	datasetDist.removeAllSeries();
        	seriesTime.clear();
        	datasetTime.removeAllSeries();
        	lastDist = 0;
        	lastTime = 0;
        	timeConst = 1;
        	
        	numberOfTracksDisp =  listmodel.getSize();
        	numberOfPointsDisp = 0; 
      	    	
	        for(int i = 0; i < listmodel.getSize();i++){
	        		        	
	        	// Each list entry is looked up among all loaded tracks, and a matching track's
	        	// points are appended after everything added so far.
	        	for(int j = 0; j < track.length; j++){
	        		
	        		if(track[j].getName() == listmodel.getElementAt(i)){
	        			datapoints = track[j].getTrackPoints();
	        			//calculate number of displayed points on chart
	        			numberOfPointsDisp = numberOfPointsDisp + datapoints.length;
	        			
	        			for(int k = 0; k < datapoints.length;k++){
	                    	
	        				// Distance is converted before its offset is added, time is offset
	        				// before scaling; if the first track ends at 5.0 and a point of the
	        				// second lies at 1.2, it is plotted at 6.2.
	        				seriesDist.add(datapoints[k].getDistTotal()*convDist+ lastDist, datapoints[k].getEle()*convAlt);
	        				seriesTime.add((datapoints[k].getTimeTotal()+lastTime)*timeConst, datapoints[k].getEle()*convAlt);
	                    } 
	        			
	                    // if more then one track is selected show complete distance 
	                    lastDist = lastDist + datapoints[datapoints.length-1].getDistTotal()*convDist;
	                    // The last point's totals serve as the track's length, so each matched
	                    // track needs at least one point, otherwise index -1 throws.
	                    lastTime = lastTime + datapoints[datapoints.length-1].getTimeTotal();
	        		}         		
	        	}    
	        	//if time of all tracks is at most an hour we change the timeConst to minutes
	        	//We dont want 2.3 hours when we only have 10 minutes of tracks
	
	        	if (i == listmodel.getSize()-1 && lastTime <= 1 && timeConst == 1){
	        		// After the last entry, a total of at most one hour triggers a single rebuild
	        		// in minutes: i = -1 restarts the outer loop at 0, and the timeConst == 1 test
	        		// prevents a second restart. Tracks of 0.2 h and 0.3 h total 0.5 h, so a point
	        		// at 0.1 h into the second is replotted at (0.1 + 0.2) * 60 = 18.
	        		timeConst = 60;
	                 i = -1;      
	                 seriesDist.clear();
	                 seriesTime.clear();
	                 lastDist = 0;
	                 lastTime = 0;   
	                 numberOfPointsDisp = 0;
	        	}
	        }
                
	        // Attached only after any minutes pass has finished, so the collections receive each
	        // series in its final state.
	        datasetDist.addSeries(seriesDist);
	        datasetTime.addSeries(seriesTime);
	        datachanged = false;
        }
      
        // Types 1 and 2 share one plot and swap its dataset; type 3 shows the combined chart,
        // whose subplots already hold both datasets.
        if (chartType == 1)
        {
        	plot.setDataset(0,datasetDist);
            simpleChart.setTitle(name);
            domainAxis.setLabel(Messages.getString("Output.6")+" ("+Messages.getString("Output."+(91+chartUnits))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
            // The elevation unit key counts down from Output.90 while the distance key counts up
            // from Output.91, so units 1 give Output.89 and Output.92.
            rangeAxis.setLabel(Messages.getString("Output.10")+" ("+Messages.getString("Output."+(90-chartUnits))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$        	
        	displayChart = simpleChart;
        }
        else if (chartType == 2)
        {
        	plot.setDataset(0,datasetTime);
            simpleChart.setTitle(name); 
            domainAxis.setLabel(Messages.getString("Output.5")+" ("+Messages.getString("Output."+(100+timeConst))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            rangeAxis.setLabel(Messages.getString("Output.10")+" ("+Messages.getString("Output."+(90-chartUnits))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	displayChart = simpleChart;
        }
        	
        else if (chartType == 3)
        {
        	
        	combinedChart.setTitle(name);
        		
        	subplot1.getDomainAxis().setLabel(Messages.getString("Output.6")+" ("+Messages.getString("Output."+(91+chartUnits))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	subplot1.getRangeAxis().setLabel(Messages.getString("Output.10")+" ("+Messages.getString("Output."+(90-chartUnits))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	subplot2.getDomainAxis().setLabel(Messages.getString("Output.5")+" ("+Messages.getString("Output."+(100+timeConst))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	subplot2.getRangeAxis().setLabel(Messages.getString("Output.10")+" ("+Messages.getString("Output."+(90-chartUnits))+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	
        	displayChart = combinedChart;
        	
        }
        rangeAxis.setAutoRangeIncludesZero(zeroRange);
        // Annotations are placed on the simple chart's plot; clearing first keeps repeated calls
        // from stacking copies.
        plot.clearAnnotations();
        showAnnotations(showAnnot);    
    }
		 
    /**
     * Places text labels from the axis bounds at call time, each offset a fraction of the visible
     * span: with elevation from 0 to 1000 the statistic rows sit at 993, 965, 940, 915 and 890.
     * The credit label is added whether or not showThem is true.
     */
    private void showAnnotations(boolean showThem)
    {
    
        double lowerdomain = domainAxis.getLowerBound();
        double upperdomain = domainAxis.getUpperBound();
        double upperrange = rangeAxis.getUpperBound();
        double lowerrange = rangeAxis.getLowerBound();
       
        String disttime = new String(""); //$NON-NLS-1$
        double domain;
        double an_domain;
        double an_range;
        
        TextAnchor anchor;
        TextAnchor an_anchor;
        
        //Controls the position of the annotations
    	if (anPosLeft) //show Annotations at left
    	{
    		// Left placement: statistics top-left just inside the plot, credit in the top-right
    		// corner.
    		domain = lowerdomain+(upperdomain-lowerdomain)*0.007;
    		an_domain = upperdomain-(upperdomain-lowerdomain)*0.007;
    		an_range = upperrange-(upperrange-lowerrange)*0.007;
    		anchor = TextAnchor.TOP_LEFT;
    		an_anchor = TextAnchor.TOP_RIGHT;
    	}
    	else //show Annotations at right
    	{
    	    // Right placement: statistics top-right, credit in the bottom-left corner.
    	    domain = upperdomain-(upperdomain-lowerdomain)*0.007;
    	    an_domain = lowerdomain+(upperdomain-lowerdomain)*0.007;
    		an_range = lowerrange+(upperrange-lowerrange)*0.007;
    		anchor = TextAnchor.TOP_RIGHT;
    		an_anchor = TextAnchor.BOTTOM_LEFT;
    	}
    	
    	if (showThem)
    	{
    		XYTextAnnotation annotation1 = new XYTextAnnotation(Messages.getString("Output.16")+(int)(ascend*convAlt)+" "+Messages.getString("Output."+(90-chartUnits)),domain, upperrange-(upperrange-lowerrange)*0.007  );  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	    annotation1.setTextAnchor(anchor);
    	    plot.addAnnotation(annotation1);
    	    		        		        		        
    	    // Descent is shown as a negative whole number, so 350.7 becomes -350.
    	    XYTextAnnotation annotation5 = new XYTextAnnotation(Messages.getString("Output.17")+ -1*(int)(descend*convAlt)+" "+Messages.getString("Output."+(90-chartUnits)),domain, upperrange-(upperrange-lowerrange)*0.035  );  	    	   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 		        		        
    	    annotation5.setTextAnchor(anchor);
    	    plot.addAnnotation(annotation5);
    	
    	    XYTextAnnotation annotation2 = new XYTextAnnotation(Messages.getString("Output.18")+ (int)(max*convAlt)+" "+Messages.getString("Output."+(90-chartUnits)),domain, upperrange-(upperrange-lowerrange)*0.06  );  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		annotation2.setTextAnchor(anchor);
    		plot.addAnnotation(annotation2);
    		     		        
    		XYTextAnnotation annotation3 = new XYTextAnnotation(Messages.getString("Output.20")+(int)(min*convAlt) +" "+Messages.getString("Output."+(90-chartUnits)),domain, upperrange-(upperrange-lowerrange)*0.085  );		//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		annotation3.setTextAnchor(anchor);
    		plot.addAnnotation(annotation3);
    		     		        
    		
	     	// The finally block adds the distance or time row even if formatting throws, and the
	     	// exception still leaves the method afterwards. For chart 2 the hours are scaled, so
	     	// 0.5 h with timeConst 60 prints 30.00; chart 3 gets an empty row.
	     	try{
	     		if (chartType ==1){
	     			disttime = Messages.getString("Output.6")+": "+String.format("%1$.2f", lastDist )+ " "+Messages.getString("Output."+(91+chartUnits));} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
	     		else if (chartType ==2){
	     			disttime = Messages.getString("Output.5")+": "+String.format("%1$.2f", lastTime*timeConst)+ " "+Messages.getString("Output."+(100+timeConst));}  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                else
                    disttime = ""; //$NON-NLS-1$
	     		    		     		
	     	}   
	     	finally{
	     		XYTextAnnotation annotation4 = new XYTextAnnotation(disttime,domain, upperrange-(upperrange-lowerrange)*0.11 );		     			
	     		annotation4.setTextAnchor(anchor);
	     		plot.addAnnotation(annotation4);
	     	}
    	}
    	XYTextAnnotation annotation5 = new XYTextAnnotation("Made with "+ Messages.getString("AppName"),an_domain, an_range  );  //$NON-NLS-1$ //$NON-NLS-2$
    	annotation5.setTextAnchor(an_anchor);
    	annotation5.setFont(new Font("Arial", Font.PLAIN,8)); //$NON-NLS-1$
    	plot.addAnnotation(annotation5);
    }
    
    /**
     * Asks for a target file in a loop until the user saves, cancels or closes, then writes
     * displayChart on a 700 by 525 page. An IOException from the export is shown in an error
     * dialog rather than thrown.
     */
    public void makePDF()
    {
    	try
        {
        	// File Save dialog .pdf files
        	fc = new JFileChooser();
              
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setDialogTitle(Messages.getString("Output.27")); //$NON-NLS-1$
            fc.addChoosableFileFilter(new PDFFilter());
                   
            File file;
            int action;
            int overWrite = 0;
            
                        
            while (true)
            {	
                action=fc.showSaveDialog(null);
            	
                if (action != JFileChooser.APPROVE_OPTION)
                {
                    return;
                } else {  //Check for file extension
                	file = fc.getSelectedFile();
                	overWrite = 0;
                	// A name without the pdf extension gets ".pdf" appended, so "route" becomes
                	// "route.pdf" and the existence check runs on that final name.
                	if(!PDFFilter.getExtension(file).equals("pdf")){ //$NON-NLS-1$
                			file = new File(file.getAbsolutePath() +".pdf"); //$NON-NLS-1$
                	}
                	if (file.exists())
                		// file already exists
                		{
                		Object[] options={Messages.getString("Output.30"),Messages.getString("Output.31"),Messages.getString("Output.32")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                		// The middle option, back to the dialog, is the default button.
                		overWrite = JOptionPane.showOptionDialog(null, file.getAbsolutePath()+Messages.getString("Output.33"),Messages.getString("Output.34"),1,JOptionPane.QUESTION_MESSAGE,null,options,options[1]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                		//----0: Overwrite---1: Back to save dialog---2 or closed: Cancel-------
                		if (overWrite == 0){break;}
                		else if (overWrite==1){continue;}
                		else if (overWrite==2 || overWrite==JOptionPane.CLOSED_OPTION){return;}
                		}
                	break;       		
                }
            }
            
            PDFExport pdf = new PDFExport(); 
        	pdf.saveChartAsPDF(file, displayChart,  700, 525, new DefaultFontMapper());
        	 
        } catch(IOException ex)
        {
            JOptionPane.showMessageDialog(null,ex.getMessage(),Messages.getString("Output.35"),JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
        }
    }
	
    
    //Getters for display on summary
    public int getAscend(){
        // Truncates toward zero, so 120.9 reports 120.
        return (int)ascend;
    }
    
    public int getDescend(){
        // Negates for display, so 350.7 gives -350, matching the descent annotation.
        return -1 * (int)descend;
    }
    
    public int getMax(){
        return max;
    }
    
    public int getMin(){
        return min;
    }
    
    public double getDist(){
        // In display units as of the last rebuild.
        return lastDist;
    }
    public double getTime(){
        // In hours, not scaled by timeConst.
        return lastTime;
    }
    
    // 0: number of tracks in file, 1: number of tracks displayed, 2: number of points in file, 3: points currently displayed
    public int getNumberPoints(int ptype){
        // Only case 0 reads track; before setTrackData it is null and the caught
        // NullPointerException yields 0. Unknown codes also return 0.
        try
        {
            switch(ptype){
            case 0:
                return track.length;
            case 1:
               return numberOfTracksDisp;
            case 2: 
               return numberOfPointsFile;
            case 3:
                return numberOfPointsDisp;
            default:
                return 0;
                
            }
        }
        catch(NullPointerException e)
        {
        	return 0;
        }
    }

    public double getConvAlt(){
        return convAlt;
    }
    public double getConvDist(){
        return convDist;
    }
    public int getUnits(){
        return chartUnits;
    }
}
