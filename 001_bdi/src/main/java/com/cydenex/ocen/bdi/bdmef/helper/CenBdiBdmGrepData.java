package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A measure request whose dates are kept both as Date and as "yyyy-MM-dd HH:mm:ss" text, e.g.
 * "2024-03-05 07:00:00". The date and code setters refresh their text copies; the other setters
 * derive nothing.
 */
public class CenBdiBdmGrepData {
	private String dateIniStr = null;	//Initial date of the period to obtain measures
	private String dateEndStr = null;	//Final date of the period to obtain measures
	private Date dateIni = null;	//Initial date of the period to obtain measures
	private Date dateEnd = null;	// Final date of the period to obtain measures
	private String measureCodeStr = null;	//measure identifier into Ocen to identify it
	private long measureCode = 0;	//measure identifier into Ocen to identify it
	private String measureTag = null;	//measure Tag
	private String calendarFlag = null;  // the code of the calendar of the measure
	private long measureValueType = 0 ; // type of the measure value
	private CenBdiMeasureInfoInterChangeData interChangeData = null;
    /**
     * HH is the 24-hour clock, and the default time zone is used.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

	/**
	 * Both dates must be non-null, since they are formatted at once. The calendar flag, value type
	 * and interchange data stay null or 0 until set.
	 */
	public CenBdiBdmGrepData (Date dateInip, Date dateEndp, long code, String tag){
		dateIni = dateInip;
		dateEnd = dateEndp;
		measureCode = code;
		measureCodeStr = String.valueOf(code);
		dateIniStr = dateFormat.format(dateIni);
		dateEndStr = dateFormat.format(dateEnd);
		measureTag = tag;
	}
	
	/**
	 * @return Returns the endDate.
	 */
	public Date getDateEnd() {
		return dateEnd;
	}
	/**
	 * @param dateEnd The endDate to set.
	 */
	public void setDateEnd(Date dateEnd) {
		this.dateEnd = dateEnd;
		dateEndStr = dateFormat.format(dateEnd);
	}

	/**
	 * @return Returns the iniDate as text.
	 */
	public String getDateIniStr() {
		return dateIniStr;
	}
	/**
	 * @return Returns the endDate as text.
	 */
	public String getDateEndStr() {
		return dateEndStr;
	}
	/**
	 * @param dateIni The iniDate to set.
	 */
	public void setDateIni(Date dateIni) {
		this.dateIni = dateIni;
		dateIniStr = dateFormat.format(dateIni);
	}

	/**
	 * @return Returns the iniDate.
	 */
	public Date getDateIni() {
		return dateIni;
	}
	
	/**
	 * @return Returns the measure id.
	 */
	public long getmeasureCode() {
		return measureCode;
	}
	
	/**
	 * @param measureCode The measure id to set.
	 */
	public void setmeasureCode(long measureCode) {
		this.measureCode = measureCode;
		measureCodeStr = String.valueOf(measureCode);
	}	/**
	 * @return Returns the measure TAG.
	 */
	public String getMeasureTag() {
		return measureTag;
	}
	
	/**
	 * @param measureTag to set.
	 */
	public void setMeasureTag(String measureTag) {
		this.measureTag = measureTag;
	}	
	/**
	 * @return Returns the interChangeData.
	 */
	public CenBdiMeasureInfoInterChangeData getInterChangeData() {
		return interChangeData;
	}
	/**
	 * @param interChangeData The interChangeData to set.
	 */
	public void setInterChangeData(
			CenBdiMeasureInfoInterChangeData interChangeData) {
		this.interChangeData = interChangeData;
	}
	/**
	 * @return the measureValueType
	 */
	public long getMeasureValueType() {
		return measureValueType;
	}
	/**
	 * @param measureValueType the measureValueType to set
	 */
	public void setMeasureValueType(long measureValueType) {
		this.measureValueType = measureValueType;
	}
	/**
	 * @return the calendarFlag
	 */
	public String getCalendarFlag() {
		return calendarFlag;
	}
	/**
	 * @param calendarFlag the calendarFlag to set
	 */
	public void setCalendarFlag(String calendarFlag) {
		this.calendarFlag = calendarFlag;
	}

	/**
	 * @return Returns the measureCode as text
	 */
	public String getMeasureCodeStr() {
		return measureCodeStr;
	}

	@Override
	public String toString(){
		StringBuffer st = new StringBuffer ();
		st.append('(');
		st.append(measureCode);
		st.append(", ");
		st.append(measureTag);
		st.append(", ");
		st.append(dateIniStr);
		st.append(", ");
		st.append(dateEndStr);
		st.append(')');
			
		return st.toString();
	}
}
