/*
 * Holds a reply record made of a Date and eight strings, with a true/false "is null" marker kept
 * beside each value. It follows the same pattern as the other holder classes: setters store a
 * value only when it is not null and mark it present, getters return the value or its marker, and
 * the init methods put an entry back to null with its marker true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibSapPmAnagraficaNEData implements Serializable  {



	/**
	 * This is the only Date entry. The object is held by reference, and java.util.Date is mutable,
	 * so changes made through the caller's reference or the getter's result change what this
	 * record holds.
	 */
	private Date _udFecHorAct;
	private boolean _bFecHorActNull;

	private String _szIdMsg;
	private boolean _bIdMsgNull;

	private String _szIdocNumber;
	private boolean _bIdocNumberNull;

	private String _szDestSystem;
	private boolean _bDestSystemNull;

	private String _szCodST;
	private boolean _bCodSTNull;

	private String _szSapSystem;
	private boolean _bSapSystemNull;

	private String _szSapClient;
	private boolean _bSapClientNull;

	private String _szCodExito;
	private boolean _bCodExitoNull;

	private String _szDesExito;
	private boolean _bDesExitoNull;

	/**
	 * The markers start true because a boolean field would otherwise default to false and report a
	 * value as present while it is null.
	 */
	public CenTibSapPmAnagraficaNEData()  {
		_udFecHorAct=null;
		_bFecHorActNull=true;

		_szIdMsg=null;
		_bIdMsgNull=true;

		_szIdocNumber=null;
		_bIdocNumberNull=true;

		_szDestSystem=null;
		_bDestSystemNull=true;

		_szCodST=null;
		_bCodSTNull=true;

		_szSapSystem=null;
		_bSapSystemNull=true;

		_szSapClient=null;
		_bSapClientNull=true;

		_szCodExito=null;
		_bCodExitoNull=true;

		_szDesExito=null;
		_bDesExitoNull=true;

	}			

	/**
	 * A null date is ignored rather than clearing the entry. Only initFecHorAct or initAll sets
	 * the entry back to null.
	 */
	public void setFecHorAct(Date udData)   {
		if ( udData != null ) {
			_udFecHorAct=udData;
			_bFecHorActNull=false;
		}
	}

	public void setIdMsg(String szData)   {
		if ( szData != null ) {
			_szIdMsg=szData;
			_bIdMsgNull=false;
		}
	}

	public void setIdocNumber(String szData)   {
		if ( szData != null ) {
			_szIdocNumber=szData;
			_bIdocNumberNull=false;
		}
	}

	public void setDestSystem(String szData)   {
		if ( szData != null ) {
			_szDestSystem=szData;
			_bDestSystemNull=false;
		}
	}

	public void setCodST(String szData)   {
		if ( szData != null ) {
			_szCodST=szData;
			_bCodSTNull=false;
		}
	}

	public void setSapSystem(String szData)   {
		if ( szData != null ) {
			_szSapSystem=szData;
			_bSapSystemNull=false;
		}
	}

	public void setSapClient(String szData)   {
		if ( szData != null ) {
			_szSapClient=szData;
			_bSapClientNull=false;
		}
	}

	public void setCodExito(String szData)   {
		if ( szData != null ) {
			_szCodExito=szData;
			_bCodExitoNull=false;
		}
	}

	public void setDesExito(String szData)   {
		if ( szData != null ) {
			_szDesExito=szData;
			_bDesExitoNull=false;
		}
	}

	/**
	 * Returns null while the marker is true. Otherwise it returns the Date instance that was
	 * stored, not a copy.
	 */
	public Date getFecHorAct()  {
		return _udFecHorAct;
	}

	public String getIdMsg()  {
		return _szIdMsg;
	}

	public String getIdocNumber()  {
		return _szIdocNumber;
	}

	public String getDestSystem()  {
		return _szDestSystem;
	}

	public String getCodST()  {
		return _szCodST;
	}

	public String getSapSystem()  {
		return _szSapSystem;
	}

	public String getSapClient()  {
		return _szSapClient;
	}

	public String getCodExito()  {
		return _szCodExito;
	}

	public String getDesExito()  {
		return _szDesExito;
	}

	/**
	 * Equivalent to getFecHorAct() == null, because every method shown changes the value and its
	 * marker together.
	 */
	public boolean getFecHorActIsNull()  {
		return _bFecHorActNull;
	}

	public boolean getIdMsgIsNull()  {
		return _bIdMsgNull;
	}

	public boolean getIdocNumberIsNull()  {
		return _bIdocNumberNull;
	}

	public boolean getDestSystemIsNull()  {
		return _bDestSystemNull;
	}

	public boolean getCodSTIsNull()  {
		return _bCodSTNull;
	}

	public boolean getSapSystemIsNull()  {
		return _bSapSystemNull;
	}

	public boolean getSapClientIsNull()  {
		return _bSapClientNull;
	}

	public boolean getCodExitoIsNull()  {
		return _bCodExitoNull;
	}

	public boolean getDesExitoIsNull()  {
		return _bDesExitoNull;
	}

	public void initFecHorAct()  {
		_udFecHorAct=null;
		_bFecHorActNull=true;
	}

	public void initIdMsg()  {
		_szIdMsg=null;
		_bIdMsgNull=true;
	}

	public void initIdocNumber()  {
		_szIdocNumber=null;
		_bIdocNumberNull=true;
	}

	public void initDestSystem()  {
		_szDestSystem=null;
		_bDestSystemNull=true;
	}

	public void initCodST()  {
		_szCodST=null;
		_bCodSTNull=true;
	}

	public void initSapSystem()  {
		_szSapSystem=null;
		_bSapSystemNull=true;
	}

	public void initSapClient()  {
		_szSapClient=null;
		_bSapClientNull=true;
	}

	public void initCodExito()  {
		_szCodExito=null;
		_bCodExitoNull=true;
	}

	public void initDesExito()  {
		_szDesExito=null;
		_bDesExitoNull=true;
	}

	/**
	 * Must stay in step with the constructor and with each single init method so that a reset
	 * instance matches a freshly built one.
	 */
	public void  initAll() {
		_udFecHorAct=null;
		_bFecHorActNull=true;

		_szIdMsg=null;
		_bIdMsgNull=true;

		_szIdocNumber=null;
		_bIdocNumberNull=true;

		_szDestSystem=null;
		_bDestSystemNull=true;

		_szCodST=null;
		_bCodSTNull=true;

		_szSapSystem=null;
		_bSapSystemNull=true;

		_szSapClient=null;
		_bSapClientNull=true;

		_szCodExito=null;
		_bCodExitoNull=true;

		_szDesExito=null;
		_bDesExitoNull=true;

	 }
}
