package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgCelda;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Holder for one report cell. It keeps the cell's position (row and sub-column), its period both
 * as Date and as Calendar, and the connection, bundle and session passed along with it.
 */
public class CenMamReportDataCell {
	/**
	 * row and subCol stay -1 until they are set.
	 */
	private int row = -1;
	private int subCol = -1;
	/**
	 * The Date and Calendar pairs are stored independently; setting one never updates the other.
	 */
	private Date dtDateBegin = null;
	private Date dtDateEnd = null;
	private CenbdtInformeCfgCelda cell = null;
	private Calendar cDateBegin = null;
	private Calendar cDateEnd = null;
	/**
	 * Only the reference is kept; this class never opens or closes the connection.
	 */
	private Connection conn = null;
	private ResourceBundle oBundle = null;
	private Session oSession = null;
	/**
	 * @return the cDateBegin
	 */
	public Calendar getCDateBegin() {
		return cDateBegin;
	}
	/**
	 * @param dateBegin the cDateBegin to set
	 */
	public void setCDateBegin(Calendar dateBegin) {
		cDateBegin = dateBegin;
	}
	/**
	 * @return the cDateEnd
	 */
	public Calendar getCDateEnd() {
		return cDateEnd;
	}
	/**
	 * @param dateEnd the cDateEnd to set
	 */
	public void setCDateEnd(Calendar dateEnd) {
		cDateEnd = dateEnd;
	}
	/**
	 * @return the row
	 */
	public int getRow() {
		return row;
	}
	/**
	 * @param row the row to set
	 */
	public void setRow(int row) {
		this.row = row;
	}
	/**
	 * @return the subCol
	 */
	public int getSubCol() {
		return subCol;
	}
	/**
	 * @param subCol the subCol to set
	 */
	public void setSubCol(int subCol) {
		this.subCol = subCol;
	}
	/**
	 * @return the dtDateBegin
	 */
	public Date getDtDateBegin() {
		return dtDateBegin;
	}
	/**
	 * @param dtDateBegin the dtDateBegin to set
	 */
	public void setDtDateBegin(Date dtDateBegin) {
		this.dtDateBegin = dtDateBegin;
	}
	/**
	 * @return the dtDateEnd
	 */
	public Date getDtDateEnd() {
		return dtDateEnd;
	}
	/**
	 * @param dtDateEnd the dtDateEnd to set
	 */
	public void setDtDateEnd(Date dtDateEnd) {
		this.dtDateEnd = dtDateEnd;
	}
	/**
	 * @return the cell
	 */
	public CenbdtInformeCfgCelda getCell() {
		return cell;
	}
	/**
	 * @param cell the cell to set
	 */
	public void setCell(CenbdtInformeCfgCelda cell) {
		this.cell = cell;
	}
	/**
	 * @return the conn
	 */
	public Connection getConn() {
		return conn;
	}
	/**
	 * @param conn the conn to set
	 */
	public void setConn(Connection conn) {
		this.conn = conn;
	}
	/**
	 * @return the oBundle
	 */
	public ResourceBundle getOBundle() {
		return oBundle;
	}
	/**
	 * @param bundle the oBundle to set
	 */
	public void setOBundle(ResourceBundle bundle) {
		oBundle = bundle;
	}
	/**
	 * @return the oSession
	 */
	public Session getOSession() {
		return oSession;
	}
	/**
	 * @param session the oSession to set
	 */
	public void setOSession(Session session) {
		oSession = session;
	}
}
