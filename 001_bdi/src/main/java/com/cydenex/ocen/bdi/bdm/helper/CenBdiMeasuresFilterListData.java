/*
 * Holds the selection criteria for a measurement query, each as a value plus a flag that records
 * whether the value was ever given. The request constructor copies the present fields of the
 * request's selection block into these pairs. It also builds an Options object from the request's
 * optional filter and result sections. Other code can then set, read or reset each criterion, one
 * at a time or all together with initAll. Getters return 0 or null for unset criteria, so callers
 * must check the matching IsNull flag to tell an unset criterion from a real 0. After
 * construction, the Options object changes only through getOptions(Options).
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiGetMeasurementsInfoRequest;

import isf.servlets.InvalidRequest;

public class CenBdiMeasuresFilterListData {

	/**
	 * Each criterion is a value field followed by a boolean flag. The flag starts true and turns
	 * false once a setter stores a value, and the init methods put both back to these starting
	 * values.
	 */
	private long _lGroupId=0;	
	private boolean _bGroupIdNull=true;
	private long _lAllocationType=0;
	private boolean _bAllocationTypeNull=true;	
	private long _lAllocation=0;		
	private boolean _bAllocationNull=true;		
	/**
	 * Keeps the raw String taken from the request's position children field, with no parsing done
	 * in this class.
	 */
	private String _szAllocationChilds=null;
	private boolean _bAllocationChildsNull=true;
	private long _lParameterType=0;
	private boolean _bParameterTypeNull=true;
	private long _lParameter=0;		
	private boolean _bParameterNull=true;
	private long _lOriginType=0;
	private boolean _bOriginTypeNull=true;		
	private long _lOrigin=0;		
	private boolean _bOriginNull=true;		
	private long _lUnit=0;
	private boolean _bUnitNull=true;		
	private long _lMeasurePeriod=0;
	private boolean _bMeasurePeriodNull=true;		
	private long _lValueType=0;
	private boolean _bValueTypeNull=true;		
	private long _lMeasureDevice=0;
	private boolean _bMeasureDeviceNull=true;		
	private long _lMeasureType=0;
	private boolean _bMeasureTypeNull=true;		
	/**
	 * The flag criteria and the store flags keep the request's String exactly as given, with no
	 * check of its content.
	 */
	private String _szUpdateableFlag=null;
	private boolean _bUpdateableFlagNull=true;	
	private String _szProtectedFlag=null;
	private boolean _bProtectedFlagNull=true;	
	private String _szMeasurementFlag=null;
	private boolean _bMeasurementFlagNull=true;	
	private String _szCalendarFlag=null;
	private boolean _bCalendarFlagNull=true;
	private long _lInterfacePeriod=0;
	private boolean _bInterfacePeriodNull=true;	
	private String _szTagType=null;
	private boolean _bTagTypeNull=true;	
	private long _lTag=0;	
	private boolean _bTagNull=true;		
	private long _lInterfaceType=0;
	private boolean _bInterfaceTypeNull=true;	
	private long _lInterface=0;	
	private boolean _bInterfaceNull=true;		
	private String _szFactor=null;
	private boolean _bFactorNull=true;
	private String _szActivate=null;
	private boolean _bActivateNull=true;
	private String _szRecord=null;
	private boolean _bRecordNull=true;
	private String _sStoreValueFlag=null;
	private boolean _bStoreValueFlagNull=true;
	private String _sStoreMaxminFlag=null;
	private boolean _bStoreMaxminFlagNull=true;
	private String _sDescription=null;
	private boolean _bDescriptionNull=true;

	/**
	 * Stays null unless the request had an options section or getOptions(Options) assigned one;
	 * getOptionsIsNull reports which case holds.
	 */
	private Options cOptions=null;
	
	
	/**
	 * Extra settings read from the request's options section. These are a virtual tree id used as
	 * a filter, 0 when not given, and whether the result should return the ptoAdq info, false when
	 * not given.
	 */
	class Options
	{
		private  long lFilterVirtualTreeId=0;
		private  boolean bResultReturnPtoAdqInfo=false;;

		public long getFilterVirtualTreeId() { return lFilterVirtualTreeId; }
		public void setFilterVirtualTreeId(long filterVirtualTreeId) { lFilterVirtualTreeId = filterVirtualTreeId; }

		public boolean getResultReturnPtoAdqInfo() { return bResultReturnPtoAdqInfo; }
		public void setResultReturnPtoAdqInfo(boolean resultReturnPtoAdqInfo) { bResultReturnPtoAdqInfo = resultReturnPtoAdqInfo; }
		
	}//class Options

	
	/**
	 * Constructor por defecto
	 */
	public CenBdiMeasuresFilterListData()
	{
	}//CenBdiMeasuresFilterListData
	
	/**
	 * Metodo para cargar el filtro con lo que viene en la petición
	 * */
	public CenBdiMeasuresFilterListData(ICenBdiGetMeasurementsInfoRequest rqMeasuresInfo) throws InvalidRequest
	{
		ICenBdiGetMeasurementsInfoRequest.MdSelectMd rqMdSelectMd=null;
		ICenBdiGetMeasurementsInfoRequest.MdSelectMd.Options rqOptions=null;
		
		// The selection block is used without a null check, so if getMdSelectMd returns null the
		// first call on it throws a NullPointerException.
		rqMdSelectMd = rqMeasuresInfo.getMdSelectMd();
		
		//Volcar datos a la estructura del helper
		if(rqMdSelectMd.getMdGroupId()  != null) 					setGroupId(rqMdSelectMd.getMdGroupId()); 
		// String criteria are passed straight through because their setters already ignore null.
		// The numeric ones below are guarded here instead, since their setters would mark the
		// criterion as given even for a default value.
		setAllocationChilds(rqMdSelectMd.getMdPositionChilds());
		// Each present request value becomes the long the setter takes. An absent value leaves the
		// criterion at 0 with its flag still true.
		if(rqMdSelectMd.getMdPosition() != null) 				 	setAllocation(Long.valueOf(rqMdSelectMd.getMdPosition())); 
		if(rqMdSelectMd.getMdPositionType() != null)			 	setAllocationType(Long.valueOf(rqMdSelectMd.getMdPositionType()));
		if(rqMdSelectMd.getMdParameter() != null) 			 		setParameter(Long.valueOf(rqMdSelectMd.getMdParameter()));
		if(rqMdSelectMd.getMdParameterType() != null) 				setParameterType(Long.valueOf(rqMdSelectMd.getMdParameterType()));
		if(rqMdSelectMd.getMdOrigin() != null) 						setOrigin(Long.valueOf(rqMdSelectMd.getMdOrigin()));
		if(rqMdSelectMd.getMdTypeOrigin() != null) 					setOriginType(Long.valueOf(rqMdSelectMd.getMdTypeOrigin()));
		if(rqMdSelectMd.getMdUnit() != null) 						setUnit(Long.valueOf(rqMdSelectMd.getMdUnit()));
		if(rqMdSelectMd.getMdPeriodicity() != null) 				setMeasurePeriod(Long.valueOf(rqMdSelectMd.getMdPeriodicity()));
		if(rqMdSelectMd.getMdValueType() != null) 					setValueType(Long.valueOf(rqMdSelectMd.getMdValueType()));
		if(rqMdSelectMd.getMdMeasureDevice() != null) 				setMeasureDevice(Long.valueOf(rqMdSelectMd.getMdMeasureDevice()));
		if(rqMdSelectMd.getMdMeasureType() != null) 				setMeasureType(Long.valueOf(rqMdSelectMd.getMdMeasureType()));
		setUpdateableFlag(rqMdSelectMd.getMdUpdateableFlag());
		setProtectedFlag(rqMdSelectMd.getMdProtectedFlag());
		setMeasurementFlag(rqMdSelectMd.getMdMeasurementFlag());
		setCalendarFlag(rqMdSelectMd.getMdCalendarFlag());
		setStoreValueFlag(rqMdSelectMd.getMdAlmacenaValorFlag());
		setStoreMaxminFlag(rqMdSelectMd.getMdAlmacenaMaxminFlag());
		setDescription(rqMdSelectMd.getMdDescription());

		//Opciones
		try{
			
			// If any call in this block throws InvalidRequest, it is caught and dropped. The
			// constructor still returns normally, keeping whatever had been stored in cOptions
			// before the throw.
			rqOptions= rqMdSelectMd.getOptions();
			if (rqOptions!= null){
				// Options is created as soon as the section exists, even when neither filter nor
				// result is filled. In that case getOptionsIsNull turns false while the settings
				// keep their defaults of 0 and false.
				cOptions = new Options();					
				// existsFilter is checked before getFilter, and then each level is checked for
				// null, so a missing filter or tree id leaves the default 0.
				if (rqOptions.existsFilter() == true){
					if (rqOptions.getFilter() != null){
						if (rqOptions.getFilter().getVirtualTreeId() != null){
							cOptions.setFilterVirtualTreeId(rqOptions.getFilter().getVirtualTreeId());	
						}	
					}
				}
				if (rqOptions.existsResult() == true){
					if (rqOptions.getResult() != null){
						if (rqOptions.getResult().getReturnPtoAdqInfo() != null){
							// Any nonzero value turns the setting on: 1 or 5 gives true, 0 gives
							// false.
							cOptions.setResultReturnPtoAdqInfo(rqOptions.getResult().getReturnPtoAdqInfo() == 0 ? false : true);	
						}	
					}
				}
			}//if rqOptions		
		}
		catch(InvalidRequest exc){}
	}//CenBdiMeasuresFilterListData
	
	
	
	/**
	 * Like every String setter here, a null argument is ignored rather than clearing the
	 * criterion. A value once set stays until the matching init method or initAll runs.
	 */
	public void setStoreValueFlag(String sData)
	{
		if(sData != null) {
			_sStoreValueFlag = sData;
			_bStoreValueFlagNull = false;
		}
	}	
	public void setStoreMaxminFlag(String sData)
	{
		if(sData != null) {
			_sStoreMaxminFlag = sData;
			_bStoreMaxminFlagNull = false;
		}
	}	
	public void setDescription(String sData)
	{
		if(sData != null) {
			_sDescription = sData;
			_bDescriptionNull = false;
		}
	}
	
	/**
	 * Numeric setters have no null case, so any value, including 0, marks the criterion as given.
	 * For example, setGroupId(0) leaves getGroupId at 0 but makes getGroupIdIsNull return false.
	 */
	public void setGroupId(long lData)
	{
		_lGroupId = lData;
		_bGroupIdNull = false;
	}	
	public void setAllocationType(long lData)
	{
		_lAllocationType = lData;
		_bAllocationTypeNull = false;
	}	
	public void setAllocation(long lData)
	{
		_lAllocation = lData;
		_bAllocationNull = false;
	}	
	public void setAllocationChilds(String szData)
	{
		if(szData != null) {
			_szAllocationChilds = szData;
			_bAllocationChildsNull = false;
		}
	}	
	public void setParameterType(long lData)
	{
		_lParameterType = lData;
		_bParameterTypeNull = false;
	}
	public void setParameter(long lData)
	{
		_lParameter = lData;
		_bParameterNull = false;
	}	
	public void setOriginType(long lData)
	{
		_lOriginType = lData;
		_bOriginTypeNull = false;
	}	
	public void setOrigin(long lData)
	{
		_lOrigin = lData;
		_bOriginNull = false;
	}	
	public void setUnit(long lData)
	{
		_lUnit = lData;
		_bUnitNull = false;
	}	
	public void setMeasurePeriod(long lData)
	{
		_lMeasurePeriod = lData;
		_bMeasurePeriodNull = false;
	}	
	public void setValueType(long lData)
	{
		_lValueType = lData;
		_bValueTypeNull = false;
	}	
	public void setMeasureDevice(long lData)
	{
		_lMeasureDevice = lData;
		_bMeasureDeviceNull = false;
	}	
	public void setMeasureType(long lData)
	{
		_lMeasureType = lData;
		_bMeasureTypeNull = false;
	}
	public void setUpdateableFlag(String szData)
	{
		if(szData != null) {
			_szUpdateableFlag = szData;
			_bUpdateableFlagNull = false;
		}
	}	
	public void setProtectedFlag(String szData)
	{
		if(szData != null) {
			_szProtectedFlag = szData;
			_bProtectedFlagNull = false;
		}
	}	
	public void setMeasurementFlag(String szData)
	{
		if(szData != null) {
			_szMeasurementFlag = szData;
			_bMeasurementFlagNull = false;
		}
	}	
	public void setCalendarFlag(String szData)
	{
		if(szData != null) {
			_szCalendarFlag = szData;
			_bCalendarFlagNull = false;
		}
	}	
	/**
	 * Interface period, tag type, tag, interface type, interface, factor, activate and record are
	 * never filled by the request constructor. They change only through these setters and the init
	 * methods.
	 */
	public void setInterfacePeriod(long lData)
	{
		_lInterfacePeriod = lData;
		_bInterfacePeriodNull = false;
	}	
	public void setTagType(String szData)
	{
		if(szData != null) {
			_szTagType = szData;
			_bTagTypeNull = false;
		}
	}
	public void setTag(long lData)
	{
		_lTag = lData;
		_bTagNull = false;
	}	
	public void setInterfaceType(long lData)
	{
		_lInterfaceType = lData;
		_bInterfaceTypeNull = false;
	}	
	public void setInterface(long lData)
	{
		_lInterface = lData;
		_bInterfaceNull = false;
	}	
	public void setFactor(String szData)
	{
		if(szData != null) {
			_szFactor = szData;
			_bFactorNull = false;
		}
	}	
	public void setActivate(String szData)
	{
		if(szData != null) {
			_szActivate = szData;
			_bActivateNull = false;
		}
	}
	public void setRecord(String szData)
	{
		if(szData != null) {
			_szRecord = szData;
			_bRecordNull = false;
		}
	}	
	/**
	 * Stores the given Options in place of the current one, including the one the request
	 * constructor built. Passing null makes getOptionsIsNull return true.
	 */
	public void getOptions(Options options)
	{
		cOptions = options;
	}	
	/******** INFO ***********/
	public String getStoreValueFlag() { return _sStoreValueFlag; }
	
	public String getStoreMaxminFlag() { return _sStoreMaxminFlag; }
	
	public String getDescription() { return _sDescription; }
	
	/**
	 * Getters return the stored value as is, which is 0 or null when the criterion was never set,
	 * so read them together with the IsNull flags below.
	 */
	public long getGroupId() { return _lGroupId; }	
	public long getAllocationType() { return _lAllocationType; }	
	public long getAllocation() { return _lAllocation; }	
	public String getAllocationChilds() { return _szAllocationChilds; }
	public long getParameterType() { return _lParameterType; }
	public long getParameter() { return _lParameter; }	
	public long getOriginType() { return _lOriginType; }	
	public long getOrigin() { return _lOrigin; }	
	public long getUnit() { return _lUnit; }	
	public long getMeasurePeriod() { return _lMeasurePeriod; }	
	public long getValueType() { return _lValueType; }	
	public long getMeasureDevice() { return _lMeasureDevice; }	
	public long getMeasureType() { return _lMeasureType; }
	public String getUpdateableFlag() { return _szUpdateableFlag; }	
	public String getProtectedFlag() { return _szProtectedFlag; }
	public String getMeasurementFlag() { return _szMeasurementFlag; }
	public String getCalendarFlag() { return _szCalendarFlag; }	
	public long getInterfacePeriod() { return _lInterfacePeriod; }
	public String getTagType() { return _szTagType; }
	public long getTag() { return _lTag; }
	public long getInterfaceType() { return _lInterfaceType; }
	public long getInterface() { return _lInterface; }
	public String getFactor() { return _szFactor; }
	public String getActivate() { return _szActivate; }
	public String getRecord() { return _szRecord; }	
	public Options getOptions() { return cOptions; }
	/******** INFO NULL ***********/
	public boolean getStoreValueFlagIsNull() { return _bStoreValueFlagNull; }
	
	public boolean getStoreMaxminFlagIsNull() { return _bStoreMaxminFlagNull; }
	
	public boolean getDescriptionNull() { return _bDescriptionNull; }
	
	public boolean getGroupIdIsNull() { return _bGroupIdNull; }	
	public boolean getAllocationTypeIsNull() { return _bAllocationTypeNull; }	
	public boolean getAllocationIsNull() { return _bAllocationNull; }	
	public boolean getAllocationChildsIsNull() { return _bAllocationChildsNull; }
	public boolean getParameterTypeIsNull() { return _bParameterTypeNull; }
	public boolean getParameterIsNull() { return _bParameterNull; }	
	public boolean getOriginTypeIsNull() { return _bOriginTypeNull; }	
	public boolean getOriginIsNull() { return _bOriginNull; }	
	public boolean getUnitIsNull() { return _bUnitNull; }	
	public boolean getMeasurePeriodIsNull() { return _bMeasurePeriodNull; }	
	public boolean getValueTypeIsNull() { return _bValueTypeNull; }	
	public boolean getMeasureDeviceIsNull() { return _bMeasureDeviceNull; }	
	public boolean getMeasureTypeIsNull() { return _bMeasureTypeNull; }
	public boolean getUpdateableFlagIsNull() { return _bUpdateableFlagNull; }	
	public boolean getProtectedFlagIsNull() { return _bProtectedFlagNull; }
	public boolean getMeasurementFlagIsNull() { return _bMeasurementFlagNull; }
	public boolean getCalendarFlagIsNull() { return _bCalendarFlagNull; }	
	public boolean getInterfacePeriodIsNull() { return _bInterfacePeriodNull; }
	public boolean getTagTypeIsNull() { return _bTagTypeNull; }
	public boolean getTagIsNull() { return _bTagNull; }
	public boolean getInterfaceTypeIsNull() { return _bInterfaceTypeNull; }
	public boolean getInterfaceIsNull() { return _bInterfaceNull; }
	public boolean getFactorIsNull() { return _bFactorNull; }
	public boolean getActivateIsNull() { return _bActivateNull; }
	public boolean getRecordIsNull() { return _bRecordNull; }	
	/**
	 * Unlike the other flags, this one is derived from cOptions itself rather than stored
	 * separately.
	 */
	public boolean getOptionsIsNull() { return cOptions == null ? true : false; }
	/**
	 * Each init method puts one criterion back to its starting state. For a String criterion this
	 * is the only way to clear it, since its setter ignores null.
	 */
	public void initStoreValueFlag()
	{
		_sStoreValueFlag=null;
		_bStoreValueFlagNull=true;
	}
	
	public void initStoreMaxminFlag()
	{
		_sStoreMaxminFlag=null;
		_bStoreMaxminFlagNull=true;
	}
	
	public void initDescription()
	{
		_sDescription=null;
		_bDescriptionNull=true;
	}
	
	public void initGroupId()
	{
		_lGroupId=0;
		_bGroupIdNull=true;
	}	
	public void initAllocationType()
	{
		_lAllocationType=0;
		_bAllocationTypeNull=true;
	}	
	public void initAllocation()
	{
		_lAllocation=0;
		_bAllocationNull=true;
	}	
	public void initAllocationChilds()
	{
		_szAllocationChilds=null;
		_bAllocationChildsNull=true;
	}	
	public void initParameterType()
	{
		_lParameterType=0;
		_bParameterTypeNull=true;
	}
	public void initParameter()
	{
		_lParameter=0;
		_bParameterNull=true;
	}	
	public void initOriginType()
	{
		_lOriginType=0;
		_bOriginTypeNull=true;
	}	
	public void initOrigin()
	{
		_lOrigin=0;
		_bOriginNull=true;
	}	
	public void initUnit()
	{
		_lUnit=0;
		_bUnitNull=true;
	}	
	public void initMeasurePeriod()
	{
		_lMeasurePeriod=0;
		_bMeasurePeriodNull=true;
	}	
	public void initValueType()
	{
		_lValueType=0;
		_bValueTypeNull=true;
	}	
	public void initMeasureDevice()
	{
		_lMeasureDevice=0;
		_bMeasureDeviceNull=true;
	}	
	public void initMeasureType()
	{
		_lMeasureType=0;
		_bMeasureTypeNull=true;
	}
	public void initUpdateableFlag()
	{
		_szUpdateableFlag=null;
		_bUpdateableFlagNull=true;
	}	
	public void initProtectedFlag()
	{
		_szProtectedFlag=null;
		_bProtectedFlagNull=true;
	}	
	public void initMeasurementFlag()
	{
		_szMeasurementFlag=null;
		_bMeasurementFlagNull=true;
	}	
	public void initCalendarFlag()
	{
		_szCalendarFlag=null;
		_bCalendarFlagNull=true;
	}	
	public void initInterfacePeriod()
	{
		_lInterfacePeriod=0;
		_bInterfacePeriodNull=true;
	}	
	public void initTagType()
	{
		_szTagType=null;
		_bTagTypeNull=true;
	}
	public void initTag()
	{
		_lTag=0;
		_bTagNull=true;
	}	
	public void initInterfaceType()
	{
		_lInterfaceType=0;
		_bInterfaceTypeNull=true;
	}	
	public void initInterface()
	{
		_lInterface=0;
		_bInterfaceNull=true;
	}	
	public void initFactor()
	{
		_szFactor=null;
		_bFactorNull=true;
	}	
	public void initActivate()
	{
		_szActivate=null;
		_bActivateNull=true;
	}
	public void initRecord()
	{
		_szRecord=null;
		_bRecordNull=true;
	}	
	/** Se inicializa toda la estructura */
	public void initAll(){
		
		// Resets every criterion to 0 or null with its flag true, matching the field starting
		// values. It leaves cOptions as it is, so options taken from the request survive a reset.
		_lGroupId=0;	
		_bGroupIdNull=true;
		_lAllocationType=0;
		_bAllocationTypeNull=true;	
		_lAllocation=0;		
		_bAllocationNull=true;		
		_szAllocationChilds=null;
		_bAllocationChildsNull=true;
		_lParameterType=0;
		_bParameterTypeNull=true;
		_lParameter=0;		
		_bParameterNull=true;
		_lOriginType=0;
		_bOriginTypeNull=true;		
		_lOrigin=0;		
		_bOriginNull=true;		
		_lUnit=0;
		_bUnitNull=true;		
		_lMeasurePeriod=0;
		_bMeasurePeriodNull=true;		
		_lValueType=0;
		_bValueTypeNull=true;		
		_lMeasureDevice=0;
		_bMeasureDeviceNull=true;		
		_lMeasureType=0;
		_bMeasureTypeNull=true;		
		_szUpdateableFlag=null;
		_bUpdateableFlagNull=true;	
		_szProtectedFlag=null;
		_bProtectedFlagNull=true;	
		_szMeasurementFlag=null;
		_bMeasurementFlagNull=true;	
		_szCalendarFlag=null;
		_bCalendarFlagNull=true;
		_lInterfacePeriod=0;
		_bInterfacePeriodNull=true;	
		_szTagType=null;
		_bTagTypeNull=true;	
		_lTag=0;	
		_bTagNull=true;		
		_lInterfaceType=0;
		_bInterfaceTypeNull=true;	
		_lInterface=0;	
		_bInterfaceNull=true;		
		_szFactor=null;
		_bFactorNull=true;
		_szActivate=null;
		_bActivateNull=true;
		_szRecord=null;
		_bRecordNull=true;
		_sStoreValueFlag=null;
		_bStoreValueFlagNull=true;
		_sStoreMaxminFlag=null;
		_bStoreMaxminFlagNull=true;
		_sDescription=null;
		_bDescriptionNull=true;		
		
	}	
		
}//CenBdiMeasuresFilterListData
