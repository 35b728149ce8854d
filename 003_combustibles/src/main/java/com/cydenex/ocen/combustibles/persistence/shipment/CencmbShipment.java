/*
 * Maps one row of the CENCMB_SHIPMENT table to a Java object and back over JDBC. Each column is
 * held as a value, a null flag and a modified flag. Setters raise the flags, loadResultSet fills
 * them from a row and clears the modified flags, and insert and update build their SQL only from
 * the columns marked modified. Writes stamp FEC_HOR_ACT with the current time unless the caller
 * set it. OPTIMIST_LOCK serves as a version counter that update and delete must match in their
 * WHERE clause. Static helpers read, search, count and aggregate rows using WHERE and ORDER BY
 * text supplied by the caller, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.shipment;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own: each JDBC method takes the Connection to use, and
 * none of them commits or closes it, so transaction boundaries belong to the caller.
 */
public class CencmbShipment {

	/**
	 * Used only by insertAll, which binds parameters by position in exactly this column order;
	 * OPTIMIST_LOCK is the 23rd and last placeholder, so adding or moving a column means changing
	 * both this text and the binding sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SHIPMENT(N_SHIPMENT,FEC_HOR_ACT,N_USUARIO,N_CONTRATOS,N_CONTRATOS_COMB,COD_ALMAC,COD_ELEM_ALMAC,START_DATE,END_DATE,COD_REFERENCE,COD_STATE,PRICE,UNIT_PRICE,VESSEL_NAME,PORT_ORIGIN,PORT_DESTINATION,ARRIVAL_DATE,RELEASE_DATE,ESTIMATED_QUANTITY,UNIT_ESTIMATED_QUANTITY,THEORETICAL_QUANTIY,UNIT_THEORETICAL_QUANTITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version still match, so a row that was changed or
	 * removed elsewhere since this object last saw it gives zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SHIPMENT WHERE N_SHIPMENT=? AND OPTIMIST_LOCK=?";
	/**
	 * Fetches at most the rows with one key value; read loads only the first of them.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_SHIPMENT WHERE N_SHIPMENT=?";
	/**
	 * Every column below is stored as a triple: the value, a Null flag that starts true and a
	 * Modified flag that starts false. For primitive columns the value is 0 whenever the Null flag
	 * is set, so callers must use isNullX to tell a stored zero from a missing value.
	 */
	private long nShipment;
	private boolean nShipmentNull= true;
	private boolean nShipmentModified= false;
	/**
	 * Held as java.sql.Date but bound and read as a Timestamp, so the time of day in its millis
	 * goes to and comes back from the database; insert and update fill it with the current time
	 * when the caller has not set it.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull= true;
	private boolean fecHorActModified= false;
	private long nUsuario;
	private boolean nUsuarioNull= true;
	private boolean nUsuarioModified= false;
	/**
	 * Version number for optimistic locking: insert always writes 1, and each successful update
	 * advances it by one, wrapping from 99 back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull= true;
	private boolean optimistLockModified= false;
	private long nContratos;
	private boolean nContratosNull= true;
	private boolean nContratosModified= false;
	private long nContratosComb;
	private boolean nContratosCombNull= true;
	private boolean nContratosCombModified= false;
	private long codAlmac;
	private boolean codAlmacNull= true;
	private boolean codAlmacModified= false;
	private long codElemAlmac;
	private boolean codElemAlmacNull= true;
	private boolean codElemAlmacModified= false;
	private Date startDate;
	private boolean startDateNull= true;
	private boolean startDateModified= false;
	private Date endDate;
	private boolean endDateNull= true;
	private boolean endDateModified= false;
	/**
	 * For string columns the Null flag follows whether the stored reference is null, while the
	 * getter also hides the literal text "null", so the flag and the getter can disagree.
	 */
	private String codReference;
	private boolean codReferenceNull= true;
	private boolean codReferenceModified= false;
	private String codState;
	private boolean codStateNull= true;
	private boolean codStateModified= false;
	private double price;
	private boolean priceNull= true;
	private boolean priceModified= false;
	private long unitPrice;
	private boolean unitPriceNull= true;
	private boolean unitPriceModified= false;
	private String vesselName;
	private boolean vesselNameNull= true;
	private boolean vesselNameModified= false;
	private long portOrigin;
	private boolean portOriginNull= true;
	private boolean portOriginModified= false;
	private long portDestination;
	private boolean portDestinationNull= true;
	private boolean portDestinationModified= false;
	private Date arrivalDate;
	private boolean arrivalDateNull= true;
	private boolean arrivalDateModified= false;
	private Date releaseDate;
	private boolean releaseDateNull= true;
	private boolean releaseDateModified= false;
	private double estimatedQuantity;
	private boolean estimatedQuantityNull= true;
	private boolean estimatedQuantityModified= false;
	private long unitEstimatedQuantity;
	private boolean unitEstimatedQuantityNull= true;
	private boolean unitEstimatedQuantityModified= false;
	private double theoreticalQuantiy;
	private boolean theoreticalQuantiyNull= true;
	private boolean theoreticalQuantiyModified= false;
	private long unitTheoreticalQuantity;
	private boolean unitTheoreticalQuantityNull= true;
	private boolean unitTheoreticalQuantityModified= false;
	public long getNShipment()
	{
		return this.nShipment;
	}
	/**
	 * Any setter call marks the column modified, even if the value equals the one loaded, so the
	 * next insert or update includes this column.
	 */
	public void setNShipment(long _nShipment)
	{
		this.nShipment = _nShipment;
		nShipmentModified= true;
		nShipmentNull= false;
	}
	/**
	 * Nulling counts as a modification, so update writes SQL NULL for this column instead of
	 * leaving it out; the stored value becomes 0.
	 */
	public void setNullNShipment()
	{
		this.nShipment = 0;
		nShipmentModified= true;
		nShipmentNull= true;
	}
	/**
	 * Delegates to sumByCriteria and returns a double even though the column is a long; when no
	 * row matches, SUM yields SQL NULL, which getDouble reports as 0.0.
	 */
	public static double sumNShipment (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "N_SHIPMENT");
	}
	public boolean isNullNShipment()
	{
		return nShipmentNull;
	}
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}
	/**
	 * Stores the argument as given and derives the null flag from it, so setFecHorAct(null) ends
	 * in the same state as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified= true;
		fecHorActNull= fecHorAct==null;
	}
	/**
	 * Allows you to configure values with milliseconds so that they are not truncated in the database.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified= true;
		fecHorActNull= fecHorAct==null;
	}
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified= true;
		fecHorActNull= true;
	}
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	public long getNUsuario()
	{
		return this.nUsuario;
	}
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		nUsuarioModified= true;
		nUsuarioNull= false;
	}
	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		nUsuarioModified= true;
		nUsuarioNull= true;
	}
	public static double sumNUsuario (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}
	/**
	 * Holds the version last inserted, read or written by this object; update and delete send it
	 * as the version the row must still have.
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}
	/**
	 * Setting the version by hand changes which row version update and delete will match; insert
	 * and insertAll ignore it and always write 1.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified= true;
		optimistLockNull= false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified= true;
		optimistLockNull= true;
	}
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	public long getNContratos()
	{
		return this.nContratos;
	}
	public void setNContratos(long _nContratos)
	{
		this.nContratos = _nContratos;
		nContratosModified= true;
		nContratosNull= false;
	}
	public void setNullNContratos()
	{
		this.nContratos = 0;
		nContratosModified= true;
		nContratosNull= true;
	}
	public static double sumNContratos (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "N_CONTRATOS");
	}
	public boolean isNullNContratos()
	{
		return nContratosNull;
	}
	public long getNContratosComb()
	{
		return this.nContratosComb;
	}
	public void setNContratosComb(long _nContratosComb)
	{
		this.nContratosComb = _nContratosComb;
		nContratosCombModified= true;
		nContratosCombNull= false;
	}
	public void setNullNContratosComb()
	{
		this.nContratosComb = 0;
		nContratosCombModified= true;
		nContratosCombNull= true;
	}
	public static double sumNContratosComb (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "N_CONTRATOS_COMB");
	}
	public boolean isNullNContratosComb()
	{
		return nContratosCombNull;
	}
	public long getCodAlmac()
	{
		return this.codAlmac;
	}
	public void setCodAlmac(long _codAlmac)
	{
		this.codAlmac = _codAlmac;
		codAlmacModified= true;
		codAlmacNull= false;
	}
	public void setNullCodAlmac()
	{
		this.codAlmac = 0;
		codAlmacModified= true;
		codAlmacNull= true;
	}
	public static double sumCodAlmac (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "COD_ALMAC");
	}
	public boolean isNullCodAlmac()
	{
		return codAlmacNull;
	}
	public long getCodElemAlmac()
	{
		return this.codElemAlmac;
	}
	public void setCodElemAlmac(long _codElemAlmac)
	{
		this.codElemAlmac = _codElemAlmac;
		codElemAlmacModified= true;
		codElemAlmacNull= false;
	}
	public void setNullCodElemAlmac()
	{
		this.codElemAlmac = 0;
		codElemAlmacModified= true;
		codElemAlmacNull= true;
	}
	public static double sumCodElemAlmac (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "COD_ELEM_ALMAC");
	}
	public boolean isNullCodElemAlmac()
	{
		return codElemAlmacNull;
	}
	public Date getStartDate()
	{
		return this.startDate;
	}
	/**
	 * The date passes through SQLLanguageHelper.simpleDateWithoutTime before being stored, and the
	 * null flag is derived from what that call returns; setStartDateExtended keeps the argument
	 * unchanged instead.
	 */
	public void setStartDate(Date _startDate)
	{
		this.startDate = SQLLanguageHelper.simpleDateWithoutTime(_startDate);
		startDateModified= true;
		startDateNull= startDate==null;
	}
	/**
	 * Allows you to configure values with milliseconds so that they are not truncated in the database.
	 */
	public void setStartDateExtended(Date _startDate)
	{
		// Stores the argument unchanged, so its millis reach the Timestamp binding in insert and
		// update exactly as given.
		this.startDate = _startDate;
		startDateModified= true;
		startDateNull= startDate==null;
	}
	public void setNullStartDate()
	{
		this.startDate = null;
		startDateModified= true;
		startDateNull= true;
	}
	public boolean isNullStartDate()
	{
		return startDateNull;
	}
	public Date getEndDate()
	{
		return this.endDate;
	}
	public void setEndDate(Date _endDate)
	{
		this.endDate = SQLLanguageHelper.simpleDateWithoutTime(_endDate);
		endDateModified= true;
		endDateNull= endDate==null;
	}
	/**
	 * Allows you to configure values with milliseconds so that they are not truncated in the database.
	 */
	public void setEndDateExtended(Date _endDate)
	{
		this.endDate = _endDate;
		endDateModified= true;
		endDateNull= endDate==null;
	}
	public void setNullEndDate()
	{
		this.endDate = null;
		endDateModified= true;
		endDateNull= true;
	}
	public boolean isNullEndDate()
	{
		return endDateNull;
	}
	/**
	 * Returns "" both for a null reference and for the text "null". Example: after
	 * setCodReference("null") this getter returns "" while isNullCodReference() is false, and
	 * insert writes the four-letter text.
	 */
	public String getCodReference()
	{
		if (codReference== null)
			return "";
		if (codReference.equals ("null"))
			return "";
		return this.codReference;
	}
	/**
	 * Stores the value as given; an empty string counts as non-null and is written as an empty
	 * string, not as SQL NULL.
	 */
	public void setCodReference(String _codReference)
	{
		this.codReference = _codReference;
		codReferenceModified= true;
		codReferenceNull= codReference==null;
	}
	public void setNullCodReference()
	{
		this.codReference = null;
		codReferenceModified= true;
		codReferenceNull= true;
	}
	public boolean isNullCodReference()
	{
		return codReferenceNull;
	}
	/**
	 * Same mapping as getCodReference: a null reference and the text "null" both come back as "".
	 */
	public String getCodState()
	{
		if (codState== null)
			return "";
		if (codState.equals ("null"))
			return "";
		return this.codState;
	}
	public void setCodState(String _codState)
	{
		this.codState = _codState;
		codStateModified= true;
		codStateNull= codState==null;
	}
	public void setNullCodState()
	{
		this.codState = null;
		codStateModified= true;
		codStateNull= true;
	}
	public boolean isNullCodState()
	{
		return codStateNull;
	}
	public double getPrice()
	{
		return this.price;
	}
	public void setPrice(double _price)
	{
		this.price = _price;
		priceModified= true;
		priceNull= false;
	}
	public void setNullPrice()
	{
		this.price = 0;
		priceModified= true;
		priceNull= true;
	}
	public static double sumPrice (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "PRICE");
	}
	public boolean isNullPrice()
	{
		return priceNull;
	}
	public long getUnitPrice()
	{
		return this.unitPrice;
	}
	public void setUnitPrice(long _unitPrice)
	{
		this.unitPrice = _unitPrice;
		unitPriceModified= true;
		unitPriceNull= false;
	}
	public void setNullUnitPrice()
	{
		this.unitPrice = 0;
		unitPriceModified= true;
		unitPriceNull= true;
	}
	public static double sumUnitPrice (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "UNIT_PRICE");
	}
	public boolean isNullUnitPrice()
	{
		return unitPriceNull;
	}
	/**
	 * A null reference and the text "null" both come back as ""; only isNullVesselName tells
	 * whether the column is SQL NULL.
	 */
	public String getVesselName()
	{
		if (vesselName== null)
			return "";
		if (vesselName.equals ("null"))
			return "";
		return this.vesselName;
	}
	public void setVesselName(String _vesselName)
	{
		this.vesselName = _vesselName;
		vesselNameModified= true;
		vesselNameNull= vesselName==null;
	}
	public void setNullVesselName()
	{
		this.vesselName = null;
		vesselNameModified= true;
		vesselNameNull= true;
	}
	public boolean isNullVesselName()
	{
		return vesselNameNull;
	}
	public long getPortOrigin()
	{
		return this.portOrigin;
	}
	public void setPortOrigin(long _portOrigin)
	{
		this.portOrigin = _portOrigin;
		portOriginModified= true;
		portOriginNull= false;
	}
	public void setNullPortOrigin()
	{
		this.portOrigin = 0;
		portOriginModified= true;
		portOriginNull= true;
	}
	public static double sumPortOrigin (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "PORT_ORIGIN");
	}
	public boolean isNullPortOrigin()
	{
		return portOriginNull;
	}
	public long getPortDestination()
	{
		return this.portDestination;
	}
	public void setPortDestination(long _portDestination)
	{
		this.portDestination = _portDestination;
		portDestinationModified= true;
		portDestinationNull= false;
	}
	public void setNullPortDestination()
	{
		this.portDestination = 0;
		portDestinationModified= true;
		portDestinationNull= true;
	}
	public static double sumPortDestination (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "PORT_DESTINATION");
	}
	public boolean isNullPortDestination()
	{
		return portDestinationNull;
	}
	public Date getArrivalDate()
	{
		return this.arrivalDate;
	}
	public void setArrivalDate(Date _arrivalDate)
	{
		this.arrivalDate = SQLLanguageHelper.simpleDateWithoutTime(_arrivalDate);
		arrivalDateModified= true;
		arrivalDateNull= arrivalDate==null;
	}
	/**
	 * Allows you to configure values with milliseconds so that they are not truncated in the database.
	 */
	public void setArrivalDateExtended(Date _arrivalDate)
	{
		this.arrivalDate = _arrivalDate;
		arrivalDateModified= true;
		arrivalDateNull= arrivalDate==null;
	}
	public void setNullArrivalDate()
	{
		this.arrivalDate = null;
		arrivalDateModified= true;
		arrivalDateNull= true;
	}
	public boolean isNullArrivalDate()
	{
		return arrivalDateNull;
	}
	public Date getReleaseDate()
	{
		return this.releaseDate;
	}
	public void setReleaseDate(Date _releaseDate)
	{
		this.releaseDate = SQLLanguageHelper.simpleDateWithoutTime(_releaseDate);
		releaseDateModified= true;
		releaseDateNull= releaseDate==null;
	}
	/**
	 * Allows you to configure values with milliseconds so that they are not truncated in the database.
	 */
	public void setReleaseDateExtended(Date _releaseDate)
	{
		this.releaseDate = _releaseDate;
		releaseDateModified= true;
		releaseDateNull= releaseDate==null;
	}
	public void setNullReleaseDate()
	{
		this.releaseDate = null;
		releaseDateModified= true;
		releaseDateNull= true;
	}
	public boolean isNullReleaseDate()
	{
		return releaseDateNull;
	}
	public double getEstimatedQuantity()
	{
		return this.estimatedQuantity;
	}
	public void setEstimatedQuantity(double _estimatedQuantity)
	{
		this.estimatedQuantity = _estimatedQuantity;
		estimatedQuantityModified= true;
		estimatedQuantityNull= false;
	}
	public void setNullEstimatedQuantity()
	{
		this.estimatedQuantity = 0;
		estimatedQuantityModified= true;
		estimatedQuantityNull= true;
	}
	public static double sumEstimatedQuantity (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "ESTIMATED_QUANTITY");
	}
	public boolean isNullEstimatedQuantity()
	{
		return estimatedQuantityNull;
	}
	public long getUnitEstimatedQuantity()
	{
		return this.unitEstimatedQuantity;
	}
	public void setUnitEstimatedQuantity(long _unitEstimatedQuantity)
	{
		this.unitEstimatedQuantity = _unitEstimatedQuantity;
		unitEstimatedQuantityModified= true;
		unitEstimatedQuantityNull= false;
	}
	public void setNullUnitEstimatedQuantity()
	{
		this.unitEstimatedQuantity = 0;
		unitEstimatedQuantityModified= true;
		unitEstimatedQuantityNull= true;
	}
	public static double sumUnitEstimatedQuantity (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "UNIT_ESTIMATED_QUANTITY");
	}
	public boolean isNullUnitEstimatedQuantity()
	{
		return unitEstimatedQuantityNull;
	}
	public double getTheoreticalQuantiy()
	{
		return this.theoreticalQuantiy;
	}
	public void setTheoreticalQuantiy(double _theoreticalQuantiy)
	{
		this.theoreticalQuantiy = _theoreticalQuantiy;
		theoreticalQuantiyModified= true;
		theoreticalQuantiyNull= false;
	}
	public void setNullTheoreticalQuantiy()
	{
		this.theoreticalQuantiy = 0;
		theoreticalQuantiyModified= true;
		theoreticalQuantiyNull= true;
	}
	public static double sumTheoreticalQuantiy (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "THEORETICAL_QUANTIY");
	}
	public boolean isNullTheoreticalQuantiy()
	{
		return theoreticalQuantiyNull;
	}
	public long getUnitTheoreticalQuantity()
	{
		return this.unitTheoreticalQuantity;
	}
	public void setUnitTheoreticalQuantity(long _unitTheoreticalQuantity)
	{
		this.unitTheoreticalQuantity = _unitTheoreticalQuantity;
		unitTheoreticalQuantityModified= true;
		unitTheoreticalQuantityNull= false;
	}
	public void setNullUnitTheoreticalQuantity()
	{
		this.unitTheoreticalQuantity = 0;
		unitTheoreticalQuantityModified= true;
		unitTheoreticalQuantityNull= true;
	}
	public static double sumUnitTheoreticalQuantity (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "UNIT_THEORETICAL_QUANTITY");
	}
	public boolean isNullUnitTheoreticalQuantity()
	{
		return unitTheoreticalQuantityNull;
	}
	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified and inserting it writes each column, NULLs included. Values pass through the
	 * getters too: string fields holding the text "null" become "", and each non-null date goes
	 * through the non-Extended setter and therefore through simpleDateWithoutTime.
	 */
	public CencmbShipment copy()
	{
		CencmbShipment newObj = new CencmbShipment();
		if (nShipmentNull)
			newObj.setNullNShipment();
		else newObj.setNShipment (this.getNShipment());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else newObj.setFecHorAct (this.getFecHorAct());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else newObj.setNUsuario (this.getNUsuario());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock (this.getOptimistLock());
		if (nContratosNull)
			newObj.setNullNContratos();
		else newObj.setNContratos (this.getNContratos());
		if (nContratosCombNull)
			newObj.setNullNContratosComb();
		else newObj.setNContratosComb (this.getNContratosComb());
		if (codAlmacNull)
			newObj.setNullCodAlmac();
		else newObj.setCodAlmac (this.getCodAlmac());
		if (codElemAlmacNull)
			newObj.setNullCodElemAlmac();
		else newObj.setCodElemAlmac (this.getCodElemAlmac());
		if (startDateNull)
			newObj.setNullStartDate();
		else newObj.setStartDate (this.getStartDate());
		if (endDateNull)
			newObj.setNullEndDate();
		else newObj.setEndDate (this.getEndDate());
		if (codReferenceNull)
			newObj.setNullCodReference();
		else newObj.setCodReference (this.getCodReference());
		if (codStateNull)
			newObj.setNullCodState();
		else newObj.setCodState (this.getCodState());
		if (priceNull)
			newObj.setNullPrice();
		else newObj.setPrice (this.getPrice());
		if (unitPriceNull)
			newObj.setNullUnitPrice();
		else newObj.setUnitPrice (this.getUnitPrice());
		if (vesselNameNull)
			newObj.setNullVesselName();
		else newObj.setVesselName (this.getVesselName());
		if (portOriginNull)
			newObj.setNullPortOrigin();
		else newObj.setPortOrigin (this.getPortOrigin());
		if (portDestinationNull)
			newObj.setNullPortDestination();
		else newObj.setPortDestination (this.getPortDestination());
		if (arrivalDateNull)
			newObj.setNullArrivalDate();
		else newObj.setArrivalDate (this.getArrivalDate());
		if (releaseDateNull)
			newObj.setNullReleaseDate();
		else newObj.setReleaseDate (this.getReleaseDate());
		if (estimatedQuantityNull)
			newObj.setNullEstimatedQuantity();
		else newObj.setEstimatedQuantity (this.getEstimatedQuantity());
		if (unitEstimatedQuantityNull)
			newObj.setNullUnitEstimatedQuantity();
		else newObj.setUnitEstimatedQuantity (this.getUnitEstimatedQuantity());
		if (theoreticalQuantiyNull)
			newObj.setNullTheoreticalQuantiy();
		else newObj.setTheoreticalQuantiy (this.getTheoreticalQuantiy());
		if (unitTheoreticalQuantityNull)
			newObj.setNullUnitTheoreticalQuantity();
		else newObj.setUnitTheoreticalQuantity (this.getUnitTheoreticalQuantity());
		return newObj;
	}
	/**
	 * Clears every modified flag but leaves values and null flags alone; run after a successful
	 * write or load so the next update sends only columns changed since then.
	 */
	protected void resetModifiedFlags()
	{
		nShipmentModified= false;
		fecHorActModified= false;
		nUsuarioModified= false;
		optimistLockModified= false;
		nContratosModified= false;
		nContratosCombModified= false;
		codAlmacModified= false;
		codElemAlmacModified= false;
		startDateModified= false;
		endDateModified= false;
		codReferenceModified= false;
		codStateModified= false;
		priceModified= false;
		unitPriceModified= false;
		vesselNameModified= false;
		portOriginModified= false;
		portDestinationModified= false;
		arrivalDateModified= false;
		releaseDateModified= false;
		estimatedQuantityModified= false;
		unitEstimatedQuantityModified= false;
		theoreticalQuantiyModified= false;
		unitTheoreticalQuantityModified= false;
	}
	/**
	 * Marks every column modified, so a following insert lists all 22 data columns plus
	 * OPTIMIST_LOCK.
	 */
	protected void setModifiedFlags()
	{
		nShipmentModified= true;
		fecHorActModified= true;
		nUsuarioModified= true;
		optimistLockModified= true;
		nContratosModified= true;
		nContratosCombModified= true;
		codAlmacModified= true;
		codElemAlmacModified= true;
		startDateModified= true;
		endDateModified= true;
		codReferenceModified= true;
		codStateModified= true;
		priceModified= true;
		unitPriceModified= true;
		vesselNameModified= true;
		portOriginModified= true;
		portDestinationModified= true;
		arrivalDateModified= true;
		releaseDateModified= true;
		estimatedQuantityModified= true;
		unitEstimatedQuantityModified= true;
		theoreticalQuantiyModified= true;
		unitTheoreticalQuantityModified= true;
	}
	/**
	 * Runs two passes over the modified flags in the same field order: first to build the column
	 * and placeholder lists, then to bind the values. The two passes must stay aligned or values
	 * land in the wrong columns. Example: with only N_SHIPMENT and PRICE set, FEC_HOR_ACT is
	 * stamped as well, the columns are N_SHIPMENT, FEC_HOR_ACT, PRICE, OPTIMIST_LOCK and the
	 * parameters are numbered 1 to 4. It returns true or throws.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer (364);
		StringBuffer strValues = new StringBuffer (69);
		// cFirstTime starts as a space and turns into a comma after the first listed column, so
		// every later entry gets a leading comma and no trailing separator ever needs removing.
		char cFirstTime = ' ';
		// An unset FEC_HOR_ACT is stamped with the current time through its setter, which also
		// marks it modified and so always places it in the column list.
		if (!fecHorActModified)
			setFecHorAct (new Date(System.currentTimeMillis()));
		// N_SHIPMENT is listed only if it was set, for example by newId; otherwise the statement
		// carries no key value from this object.
		if (nShipmentModified)
		{
			strColumns.append (cFirstTime);
			// Column names are written as double-quoted identifiers, which keeps them exactly as
			// spelled here in uppercase.
			strColumns.append ('"');
			strColumns.append ("N_SHIPMENT");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (fecHorActModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("FEC_HOR_ACT");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (nUsuarioModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("N_USUARIO");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (nContratosModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("N_CONTRATOS");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (nContratosCombModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("N_CONTRATOS_COMB");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (codAlmacModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("COD_ALMAC");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (codElemAlmacModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("COD_ELEM_ALMAC");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (startDateModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("START_DATE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (endDateModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("END_DATE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (codReferenceModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("COD_REFERENCE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (codStateModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("COD_STATE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (priceModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("PRICE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (unitPriceModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("UNIT_PRICE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (vesselNameModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("VESSEL_NAME");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (portOriginModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("PORT_ORIGIN");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (portDestinationModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("PORT_DESTINATION");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (arrivalDateModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("ARRIVAL_DATE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (releaseDateModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("RELEASE_DATE");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (estimatedQuantityModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("ESTIMATED_QUANTITY");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (unitEstimatedQuantityModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("UNIT_ESTIMATED_QUANTITY");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (theoreticalQuantiyModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("THEORETICAL_QUANTIY");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		if (unitTheoreticalQuantityModified)
		{
			strColumns.append (cFirstTime);
			strColumns.append ('"');
			strColumns.append ("UNIT_THEORETICAL_QUANTITY");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime= ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and always last, so its placeholder is the
		// final parameter whatever else was modified.
		strColumns.append (cFirstTime);
		strColumns.append ('"');
		strColumns.append ("OPTIMIST_LOCK");
		strColumns.append ('"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime= ',';
		StringBuffer strSentence = new StringBuffer (39 + 
			strColumns.length() + 
			strValues.length());
		strSentence.append ("INSERT INTO CENCMB_SHIPMENT(");
		strSentence.append (strColumns);
		strSentence.append (") VALUES (");
		strSentence.append (strValues);
		strSentence.append (")");
		PreparedStatement ps= null;
		// JDBC parameter indexes start at 1; iIndex advances only for columns that were actually
		// listed.
		int iIndex= 1;
		try 
		{
			ps =  _connection.prepareStatement (strSentence.toString());
			if (nShipmentModified)
			{
				if (nShipmentNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, nShipment);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull (iIndex, java.sql.Types.DATE);
				else ps.setTimestamp (iIndex, new java.sql.Timestamp (fecHorAct.getTime()));
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, nUsuario);
				iIndex++;
			}
			if (nContratosModified)
			{
				if (nContratosNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, nContratos);
				iIndex++;
			}
			if (nContratosCombModified)
			{
				if (nContratosCombNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, nContratosComb);
				iIndex++;
			}
			if (codAlmacModified)
			{
				if (codAlmacNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, codAlmac);
				iIndex++;
			}
			if (codElemAlmacModified)
			{
				if (codElemAlmacNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, codElemAlmac);
				iIndex++;
			}
			if (startDateModified)
			{
				if (startDateNull)
					ps.setNull (iIndex, java.sql.Types.DATE);
				else ps.setTimestamp (iIndex, new java.sql.Timestamp (startDate.getTime()));
				iIndex++;
			}
			if (endDateModified)
			{
				if (endDateNull)
					ps.setNull (iIndex, java.sql.Types.DATE);
				else ps.setTimestamp (iIndex, new java.sql.Timestamp (endDate.getTime()));
				iIndex++;
			}
			if (codReferenceModified)
			{
				if (codReferenceNull)
					ps.setNull (iIndex, java.sql.Types.VARCHAR);
				else ps.setString (iIndex, codReference);
				iIndex++;
			}
			if (codStateModified)
			{
				if (codStateNull)
					ps.setNull (iIndex, java.sql.Types.VARCHAR);
				else ps.setString (iIndex, codState);
				iIndex++;
			}
			if (priceModified)
			{
				if (priceNull)
					ps.setNull (iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble (iIndex, price);
				iIndex++;
			}
			if (unitPriceModified)
			{
				if (unitPriceNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, unitPrice);
				iIndex++;
			}
			if (vesselNameModified)
			{
				if (vesselNameNull)
					ps.setNull (iIndex, java.sql.Types.VARCHAR);
				else ps.setString (iIndex, vesselName);
				iIndex++;
			}
			if (portOriginModified)
			{
				if (portOriginNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, portOrigin);
				iIndex++;
			}
			if (portDestinationModified)
			{
				if (portDestinationNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, portDestination);
				iIndex++;
			}
			if (arrivalDateModified)
			{
				if (arrivalDateNull)
					ps.setNull (iIndex, java.sql.Types.DATE);
				else ps.setTimestamp (iIndex, new java.sql.Timestamp (arrivalDate.getTime()));
				iIndex++;
			}
			if (releaseDateModified)
			{
				if (releaseDateNull)
					ps.setNull (iIndex, java.sql.Types.DATE);
				else ps.setTimestamp (iIndex, new java.sql.Timestamp (releaseDate.getTime()));
				iIndex++;
			}
			if (estimatedQuantityModified)
			{
				if (estimatedQuantityNull)
					ps.setNull (iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble (iIndex, estimatedQuantity);
				iIndex++;
			}
			if (unitEstimatedQuantityModified)
			{
				if (unitEstimatedQuantityNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, unitEstimatedQuantity);
				iIndex++;
			}
			if (theoreticalQuantiyModified)
			{
				if (theoreticalQuantiyNull)
					ps.setNull (iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble (iIndex, theoreticalQuantiy);
				iIndex++;
			}
			if (unitTheoreticalQuantityModified)
			{
				if (unitTheoreticalQuantityNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else ps.setLong (iIndex, unitTheoreticalQuantity);
				iIndex++;
			}
			// The new row always starts at version 1, and the object is set to match so that a
			// following update or delete on it finds the row.
			ps.setLong (iIndex, 1L);	//optimistLock
			setOptimistLock (1L);
			ps.executeUpdate();
		}
		finally 
		{
			// The statement is closed even when executeUpdate throws; in that case the modified
			// flags stay set, so a retry sends the same columns.
			if (ps != null) ps.close();
		}
		// Flags are cleared only after a successful insert, marking the object as matching the
		// stored row.
		resetModifiedFlags();
		return true;
	}
	/**
		Allows you to insert all the data, including those with null value, for example, when all the columns have changed.
		@param _connection Connection used to insert the data
	**/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Binds every column from its null flag alone and ignores the modified flags. Unlike
		// insert, it does not stamp FEC_HOR_ACT, so a timestamp that was never set is written as
		// NULL.
		PreparedStatement ps= null;
		int iIndex= 1;
		try 
		{
			ps =  _connection.prepareStatement (SQL_INSERT_ALL);
			if (nShipmentNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, nShipment);
			iIndex++;
			if (fecHorActNull)
				ps.setNull (iIndex, java.sql.Types.DATE);
			else ps.setTimestamp (iIndex, new java.sql.Timestamp (fecHorAct.getTime()));
			iIndex++;
			if (nUsuarioNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, nUsuario);
			iIndex++;
			if (nContratosNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, nContratos);
			iIndex++;
			if (nContratosCombNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, nContratosComb);
			iIndex++;
			if (codAlmacNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, codAlmac);
			iIndex++;
			if (codElemAlmacNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, codElemAlmac);
			iIndex++;
			if (startDateNull)
				ps.setNull (iIndex, java.sql.Types.DATE);
			else ps.setTimestamp (iIndex, new java.sql.Timestamp (startDate.getTime()));
			iIndex++;
			if (endDateNull)
				ps.setNull (iIndex, java.sql.Types.DATE);
			else ps.setTimestamp (iIndex, new java.sql.Timestamp (endDate.getTime()));
			iIndex++;
			if (codReferenceNull)
				ps.setNull (iIndex, java.sql.Types.VARCHAR);
			else ps.setString (iIndex, codReference);
			iIndex++;
			if (codStateNull)
				ps.setNull (iIndex, java.sql.Types.VARCHAR);
			else ps.setString (iIndex, codState);
			iIndex++;
			if (priceNull)
				ps.setNull (iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble (iIndex, price);
			iIndex++;
			if (unitPriceNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, unitPrice);
			iIndex++;
			if (vesselNameNull)
				ps.setNull (iIndex, java.sql.Types.VARCHAR);
			else ps.setString (iIndex, vesselName);
			iIndex++;
			if (portOriginNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, portOrigin);
			iIndex++;
			if (portDestinationNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, portDestination);
			iIndex++;
			if (arrivalDateNull)
				ps.setNull (iIndex, java.sql.Types.DATE);
			else ps.setTimestamp (iIndex, new java.sql.Timestamp (arrivalDate.getTime()));
			iIndex++;
			if (releaseDateNull)
				ps.setNull (iIndex, java.sql.Types.DATE);
			else ps.setTimestamp (iIndex, new java.sql.Timestamp (releaseDate.getTime()));
			iIndex++;
			if (estimatedQuantityNull)
				ps.setNull (iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble (iIndex, estimatedQuantity);
			iIndex++;
			if (unitEstimatedQuantityNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, unitEstimatedQuantity);
			iIndex++;
			if (theoreticalQuantiyNull)
				ps.setNull (iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble (iIndex, theoreticalQuantiy);
			iIndex++;
			if (unitTheoreticalQuantityNull)
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			else ps.setLong (iIndex, unitTheoreticalQuantity);
			iIndex++;
			// This is parameter 23; as in insert, the version written is always 1 and the object
			// is set to match.
			ps.setLong (iIndex, 1L);	//optimistLock
			setOptimistLock (1L);
			ps.executeUpdate();
		}
		finally 
		{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes only the modified columns plus the next version, matching the row on its key and on
	 * the version this object holds. Zero affected rows raises GcgcCorruptedRegisterException,
	 * which covers both a deleted row and one whose version has moved on. On success the object
	 * adopts the new version and clears its flags. On failure both are left as they were, so the
	 * pending changes are kept.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer (410);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Placeholder only; the real next version is computed from optimistLock just before
		// binding.
		long lNextOptimistLock = 1;
		// As in insert, an unset FEC_HOR_ACT is stamped with the current time and marked modified,
		// so it goes into the SET list.
		if (!fecHorActModified)
			setFecHorAct (new Date(System.currentTimeMillis()));
		if (nShipmentModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("N_SHIPMENT");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("FEC_HOR_ACT");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("N_USUARIO");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (nContratosModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("N_CONTRATOS");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (nContratosCombModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("N_CONTRATOS_COMB");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (codAlmacModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("COD_ALMAC");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (codElemAlmacModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("COD_ELEM_ALMAC");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (startDateModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("START_DATE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (endDateModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("END_DATE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (codReferenceModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("COD_REFERENCE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (codStateModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("COD_STATE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (priceModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("PRICE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (unitPriceModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("UNIT_PRICE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (vesselNameModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("VESSEL_NAME");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (portOriginModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("PORT_ORIGIN");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (portDestinationModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("PORT_DESTINATION");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (arrivalDateModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("ARRIVAL_DATE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (releaseDateModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("RELEASE_DATE");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (estimatedQuantityModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("ESTIMATED_QUANTITY");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (unitEstimatedQuantityModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("UNIT_ESTIMATED_QUANTITY");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (theoreticalQuantiyModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("THEORETICAL_QUANTIY");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (unitTheoreticalQuantityModified)
		{
			strSet.append (cFirstTime);
			strSet.append ("UNIT_THEORETICAL_QUANTITY");
			strSet.append ("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always the last SET item. The WHERE clause then adds the key and the
		// old version, so the last three parameters are, in order, new version, key, old version.
		strSet.append (cFirstTime);
		strSet.append ("OPTIMIST_LOCK");
		strSet.append ("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer (66 + 
				strSet.length());
			strSentence.append ("UPDATE CENCMB_SHIPMENT SET ");
			strSentence.append (strSet);
			strSentence.append (" WHERE N_SHIPMENT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try 
			{
				// Binds the SET values in the same field order used to build strSet; iIndex moves
				// only for columns that appear in it.
				psUpdate = _connection.prepareStatement (strSentence.toString());
				if (nShipmentModified)
				{
					if (nShipmentNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, nShipment);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull (iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (fecHorAct.getTime()));
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, nUsuario);
					iIndex++;
				}
				if (nContratosModified)
				{
					if (nContratosNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, nContratos);
					iIndex++;
				}
				if (nContratosCombModified)
				{
					if (nContratosCombNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, nContratosComb);
					iIndex++;
				}
				if (codAlmacModified)
				{
					if (codAlmacNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, codAlmac);
					iIndex++;
				}
				if (codElemAlmacModified)
				{
					if (codElemAlmacNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, codElemAlmac);
					iIndex++;
				}
				if (startDateModified)
				{
					if (startDateNull)
						psUpdate.setNull (iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (startDate.getTime()));
					iIndex++;
				}
				if (endDateModified)
				{
					if (endDateNull)
						psUpdate.setNull (iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (endDate.getTime()));
					iIndex++;
				}
				if (codReferenceModified)
				{
					if (codReferenceNull)
						psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString (iIndex, codReference);
					iIndex++;
				}
				if (codStateModified)
				{
					if (codStateNull)
						psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString (iIndex, codState);
					iIndex++;
				}
				if (priceModified)
				{
					if (priceNull)
						psUpdate.setNull (iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble (iIndex, price);
					iIndex++;
				}
				if (unitPriceModified)
				{
					if (unitPriceNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, unitPrice);
					iIndex++;
				}
				if (vesselNameModified)
				{
					if (vesselNameNull)
						psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString (iIndex, vesselName);
					iIndex++;
				}
				if (portOriginModified)
				{
					if (portOriginNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, portOrigin);
					iIndex++;
				}
				if (portDestinationModified)
				{
					if (portDestinationNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, portDestination);
					iIndex++;
				}
				if (arrivalDateModified)
				{
					if (arrivalDateNull)
						psUpdate.setNull (iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (arrivalDate.getTime()));
					iIndex++;
				}
				if (releaseDateModified)
				{
					if (releaseDateNull)
						psUpdate.setNull (iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (releaseDate.getTime()));
					iIndex++;
				}
				if (estimatedQuantityModified)
				{
					if (estimatedQuantityNull)
						psUpdate.setNull (iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble (iIndex, estimatedQuantity);
					iIndex++;
				}
				if (unitEstimatedQuantityModified)
				{
					if (unitEstimatedQuantityNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, unitEstimatedQuantity);
					iIndex++;
				}
				if (theoreticalQuantiyModified)
				{
					if (theoreticalQuantiyNull)
						psUpdate.setNull (iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble (iIndex, theoreticalQuantiy);
					iIndex++;
				}
				if (unitTheoreticalQuantityModified)
				{
					if (unitTheoreticalQuantityNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong (iIndex, unitTheoreticalQuantity);
					iIndex++;
				}
				// The version stays within 1 to 99: 5 becomes 6, 98 becomes 99 and 99 becomes 1. A
				// version that was read as SQL NULL is held as 0 and becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
				psUpdate.setLong (iIndex, lNextOptimistLock);	//optimistLock
				iIndex++;
				// Key and old version fill the two WHERE placeholders in that order, using the
				// values the object holds now.
				psUpdate.setLong (iIndex, nShipment);
				iIndex++;
				psUpdate.setLong (iIndex, optimistLock);
				// A count of 0 means no row had this key with this version.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_SHIPMENT");
			}
			finally 
			{
				if (psUpdate != null) psUpdate.close();
			}
			// The object takes the new version only after the row was written, so the next update
			// sends the version now stored in the table.
			setOptimistLock (lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Removes the row by key and version; a mismatch in either gives zero affected rows and throws
	 * GcgcCorruptedRegisterException. The object's values remain after the row is gone.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex= 1;
		try 
		{
			ps =  _connection.prepareStatement (SQL_DELETE);
			ps.setLong (iIndex, nShipment);
			iIndex++;
			ps.setLong (iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_SHIPMENT");
		}
		finally 
		{
			if (ps != null) ps.close();
		}
		// After the delete every column is marked modified, so a later insert of this same object
		// writes every column.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded object, or null when no row has this key, so callers must check the result
	 * before use.
	 */
	public static CencmbShipment read(Connection _connection, long _nShipment) throws SQLException
	{
		CencmbShipment refCencmbShipment = new CencmbShipment();
		PreparedStatement ps = null;
		int iIndex= 1;
		ps =  _connection.prepareStatement (SQL_READ);
		ps.setLong (iIndex, _nShipment);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first returned row is loaded; the object's modified flags are cleared by
		// loadResultSet.
		if (rs.next())
			refCencmbShipment.loadResultSet (rs);
		else refCencmbShipment= null;
		ps.close();
		return refCencmbShipment;
	}
	/**
	 * Reads columns by name from the row the ResultSet is on, so it serves read, search and
	 * SQLIterator alike. Each wasNull call must come right after the getter for its own column,
	 * because it reports only the most recent read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.nShipment = _rs.getLong("N_SHIPMENT");
		// getLong returns 0 for SQL NULL too, so wasNull is what tells a missing key from a stored
		// zero.
		this.nShipmentNull = _rs.wasNull();
		// A non-null timestamp is fetched a second time and wasNull then refers to that second
		// read. A null one is read once, which leaves wasNull true. The Date keeps the full
		// millis.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nContratos = _rs.getLong("N_CONTRATOS");
		this.nContratosNull = _rs.wasNull();
		this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		this.nContratosCombNull = _rs.wasNull();
		this.codAlmac = _rs.getLong("COD_ALMAC");
		this.codAlmacNull = _rs.wasNull();
		this.codElemAlmac = _rs.getLong("COD_ELEM_ALMAC");
		this.codElemAlmacNull = _rs.wasNull();
		if (_rs.getTimestamp("START_DATE") != null)
			this.startDate = new Date(_rs.getTimestamp("START_DATE").getTime());
		else this.startDate = null;
		this.startDateNull = _rs.wasNull();
		if (_rs.getTimestamp("END_DATE") != null)
			this.endDate = new Date(_rs.getTimestamp("END_DATE").getTime());
		else this.endDate = null;
		this.endDateNull = _rs.wasNull();
		// Strings are stored as returned, so the null flag matches whether the reference is null;
		// the text "null" is kept as is and hidden only by the getter.
		this.codReference = _rs.getString("COD_REFERENCE");
		this.codReferenceNull = _rs.wasNull();
		this.codState = _rs.getString("COD_STATE");
		this.codStateNull = _rs.wasNull();
		// getDouble also returns 0 for SQL NULL; the following wasNull sets the flag that tells
		// the two apart.
		this.price = _rs.getDouble("PRICE");
		this.priceNull = _rs.wasNull();
		this.unitPrice = _rs.getLong("UNIT_PRICE");
		this.unitPriceNull = _rs.wasNull();
		this.vesselName = _rs.getString("VESSEL_NAME");
		this.vesselNameNull = _rs.wasNull();
		this.portOrigin = _rs.getLong("PORT_ORIGIN");
		this.portOriginNull = _rs.wasNull();
		this.portDestination = _rs.getLong("PORT_DESTINATION");
		this.portDestinationNull = _rs.wasNull();
		if (_rs.getTimestamp("ARRIVAL_DATE") != null)
			this.arrivalDate = new Date(_rs.getTimestamp("ARRIVAL_DATE").getTime());
		else this.arrivalDate = null;
		this.arrivalDateNull = _rs.wasNull();
		if (_rs.getTimestamp("RELEASE_DATE") != null)
			this.releaseDate = new Date(_rs.getTimestamp("RELEASE_DATE").getTime());
		else this.releaseDate = null;
		this.releaseDateNull = _rs.wasNull();
		this.estimatedQuantity = _rs.getDouble("ESTIMATED_QUANTITY");
		this.estimatedQuantityNull = _rs.wasNull();
		this.unitEstimatedQuantity = _rs.getLong("UNIT_ESTIMATED_QUANTITY");
		this.unitEstimatedQuantityNull = _rs.wasNull();
		this.theoreticalQuantiy = _rs.getDouble("THEORETICAL_QUANTIY");
		this.theoreticalQuantiyNull = _rs.wasNull();
		this.unitTheoreticalQuantity = _rs.getLong("UNIT_THEORETICAL_QUANTITY");
		this.unitTheoreticalQuantityNull = _rs.wasNull();
		// Clearing the modified flags makes the freshly loaded object count as unchanged, so a
		// later update sends only what the caller then sets, plus FEC_HOR_ACT.
		resetModifiedFlags();
	}
	/**
	 * Loads every matching row into a Vector of CencmbShipment before returning. _where and _sort
	 * go into the SQL text as given, so they must be valid SQL fragments for this table; null,
	 * empty or blank values are left out. Example: search(c, "PRICE > 0", "N_SHIPMENT") runs
	 * SELECT * FROM CENCMB_SHIPMENT WHERE PRICE > 0 ORDER BY N_SHIPMENT.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SHIPMENT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery (query);
		Vector myCencmbShipmentes= new Vector();
		// Each row becomes a new object loaded from the cursor's current position; with no
		// matching rows the method returns an empty Vector, not null.
		while (ls_rs.next())
		{
			CencmbShipment myCencmbShipment= new CencmbShipment();
			myCencmbShipment.loadResultSet (ls_rs);
			myCencmbShipmentes.addElement (myCencmbShipment);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbShipmentes;
	}
	/**
	 * Runs the same query as search but converts rows one at a time through SQLIterator. The
	 * Statement and ResultSet stay open after this returns and are released only by the iterator's
	 * close, which the caller has to call.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SHIPMENT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery (query);
		ISQLIterator itCencmbShipmentes= new SQLIterator (ls_rs);
		return itCencmbShipmentes;
	}
	/**
	 * COUNT(*) always returns exactly one row, so next() is called without a check; the result is
	 * 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SHIPMENT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery (query);
		ls_rs.next();
		long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Used by every sumX method; _columnName and _where are placed into the SQL text as given. SUM
	 * over no rows returns one row holding SQL NULL, which getDouble turns into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SHIPMENT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery (query);
		ls_rs.next();
		double ld_sumatory= ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate function such as MAX or MIN to one column and normalises the driver's
	 * result: BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type is
	 * returned as the driver produced it. SQL NULL, or a query that yields no row, returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SHIPMENT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery (query);
		Object obj_result= null;
		if (ls_rs.next ())
		{
			obj_result= ls_rs.getObject("CALCULATION");
			// For example, MAX(PRICE) returned as BigDecimal 12.5 comes back as Double 12.5, and
			// MAX(ARRIVAL_DATE) returned as a Timestamp comes back as a Date with the same millis.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result= new Double (((java.math.BigDecimal) obj_result).doubleValue ());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result= new Date (((java.sql.Timestamp) obj_result).getTime ());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The result type depends on the column and the driver, so callers must cast or check with
	 * instanceof; for an empty selection the result is null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria (_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria (_connection, _where, _columnName, "MIN");
	}
	/**
	 * Wraps an open ResultSet with one row of look-ahead; ne records whether the cursor sits on a
	 * row that has not yet been turned into an object.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs= _rs;
			// Advancing in the constructor lets hasNext answer without moving the cursor; an empty
			// result makes hasNext false straight away.
			ne= rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		public Object next() throws SQLException
		{
			// The current row is loaded before the cursor moves on, because loadResultSet reads
			// whichever row the cursor is on.
			if (hasNext())
			{
				CencmbShipment myCencmbShipment= new CencmbShipment();
				myCencmbShipment.loadResultSet (rs);
				ne= rs.next();
				return myCencmbShipment;
			}
			// Calling next after the last row throws NoSuchElementException rather than returning
			// null.
			throw new NoSuchElementException();
		}
		public void close() throws SQLException
		{
			// The Statement is reached through the ResultSet, so closing the iterator also
			// releases the Statement created in searchIterator; it is closed before the ResultSet.
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Draws the next value of the sequence CENCMB_SEQ_SHIPMENT from the default generator, passing
	 * this class's name, and stores it with setNShipment, which marks N_SHIPMENT modified so
	 * insert will include it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNShipment (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SHIPMENT", getClass().getName(), _connection));
	}
	/**
	 * Does the same as newId(Connection) but on a connection borrowed from the shared Pool.
	 */
	public void newId() throws SQLException
	{
		Pool refPool= Pool.getInstance();
		Connection conn= null;
		try 
		{
			conn = refPool.getConnection();
			newId(conn);
		} 
		finally
		{
			// The connection goes back to the pool even when the sequence call throws; it stays
			// null only if getConnection itself failed, and then there is nothing to free.
			if (conn != null) refPool.freeConnection (conn);
		}
	}
}
