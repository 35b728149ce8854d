// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.bdmef.servlets;

import java.util.Calendar;

public class ScadaServiceImplStub extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public ScadaServiceImplStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		// Only the endpoint address is configured, on a ServiceClient made with no arguments. A
		// generated Axis2 client builds its ServiceClient from a service description holding the
		// getTagValue, getTagHdrVal and getLbgEvents operations.
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	public GetTagValueResponse getTagValue(GetTagValue request) throws java.rmi.RemoteException {
		// The tag list in the request is never read and no message leaves the process. Callers get
		// an AxisFault, which is a RemoteException, in place of the parsed reply the real client
		// would return.
		throw new org.apache.axis2.AxisFault("Service not available: getTagValue");
	}
	public GetTagHdrValResponse getTagHdrVal(GetTagHdrVal request) throws java.rmi.RemoteException {
		// The request is discarded unread and no call reaches the endpoint, so callers only ever
		// get this RemoteException and never a reply.
		throw new org.apache.axis2.AxisFault("Service not available: getTagHdrVal");
	}
	public GetLbgEventsResponse getLbgEvents(GetLbgEvents request) throws java.rmi.RemoteException {
		// Nothing is sent and the request is ignored. The real client would send the call and hand
		// back the parsed events reply instead of always failing.
		throw new org.apache.axis2.AxisFault("Service not available: getLbgEvents");
	}

	public static class ArrayOfDataBaseHdrCamp {
		private DataBaseHdrCamp[] dataBaseHdrCamp;
		public DataBaseHdrCamp[] getDataBaseHdrCamp() {
			return dataBaseHdrCamp;
		}
		public void setDataBaseHdrCamp(DataBaseHdrCamp[] value) {
			this.dataBaseHdrCamp = value;
		}
	}

	public static class ArrayOfDataBaseHdrValPunti {
	
	

		private DataBaseHdrValPunti[] dataBaseHdrValPunti;
		public DataBaseHdrValPunti[] getDataBaseHdrValPunti() {
			return dataBaseHdrValPunti;
		}
		public void setDataBaseHdrValPunti(DataBaseHdrValPunti[] value) {
			this.dataBaseHdrValPunti = value;
		}
	}

	public static class ArrayOfDataBaseValPunti {
		private ScadaServiceImplStub.DataBaseValPunti[] dataBaseValPunti;
		public ScadaServiceImplStub.DataBaseValPunti[] getDataBaseValPunti() {
			return dataBaseValPunti;
		}
		public void setDataBaseValPunti(ScadaServiceImplStub.DataBaseValPunti[] value) {
			this.dataBaseValPunti = value;
		}
	}

	public static class ArrayOfLbgDataEvent {
	
	

		private LbgDataEvent[] lbgDataEvent;
		public LbgDataEvent[] getLbgDataEvent() {
			return lbgDataEvent;
		}
		public void setLbgDataEvent(LbgDataEvent[] value) {
			this.lbgDataEvent = value;
		}
	}

	public static class ArrayOfstring {
		private String[] string;
		public String[] getString() {
			return string;
		}
		public void setString(String[] value) {
			this.string = value;
		}
	}

	public static class DataBaseHdrCamp {
	
	

		private String fl;
		public String getFl() {
			return fl;
		}
		public void setFl(String value) {
			this.fl = value;
		}
		private Calendar te;
		public Calendar getTe() {
			return te;
		}
		public void setTe(Calendar value) {
			this.te = value;
		}
		private double vf;
		public double getVf() {
			return vf;
		}
		public void setVf(double value) {
			this.vf = value;
		}
		private String vs;
		public String getVs() {
			return vs;
		}
		public void setVs(String value) {
			this.vs = value;
		}
	}

	public static class DataBaseHdrValPunti {
		private ArrayOfDataBaseHdrCamp ca;
		public ArrayOfDataBaseHdrCamp getCa() {
			return ca;
		}
		public void setCa(ArrayOfDataBaseHdrCamp value) {
			this.ca = value;
		}
	}

	public static class DataBaseValPunti {
	
	

		private String fl;
		public String getFl() {
			return fl;
		}
		public void setFl(String value) {
			this.fl = value;
		}
		private double vf;
		public double getVf() {
			return vf;
		}
		public void setVf(double value) {
			this.vf = value;
		}
		private String vs;
		public String getVs() {
			return vs;
		}
		public void setVs(String value) {
			this.vs = value;
		}
	}

	public static class GetDBRowsResponse {
	}

	public static class GetIdInfoResponse {
	}

	public static class GetIdPuntoResponse {
	}

	public static class GetIdValueResponse {
	}

	public static class GetLbgEvents {
		private int maxEvents;
		public int getMaxEvents() {
			return maxEvents;
		}
		public void setMaxEvents(int value) {
			this.maxEvents = value;
		}
		private String nameDB;
		public String getNameDB() {
			return nameDB;
		}
		public void setNameDB(String value) {
			this.nameDB = value;
		}
		private String szCol;
		public String getSzCol() {
			return szCol;
		}
		public void setSzCol(String value) {
			this.szCol = value;
		}
		private String szCond;
		public String getSzCond() {
			return szCond;
		}
		public void setSzCond(String value) {
			this.szCond = value;
		}
		private Calendar tFinale;
		public Calendar getTFinale() {
			return tFinale;
		}
		public void setTFinale(Calendar value) {
			this.tFinale = value;
		}
		private Calendar tIniziale;
		public Calendar getTIniziale() {
			return tIniziale;
		}
		public void setTIniziale(Calendar value) {
			this.tIniziale = value;
		}
	}

	public static class GetLbgEventsResponse {
	
	

		private ScadaServiceImplStub.LbgDataEventsStatus getLbgEventsResult;
		public ScadaServiceImplStub.LbgDataEventsStatus getGetLbgEventsResult() {
			return getLbgEventsResult;
		}
		public void setGetLbgEventsResult(ScadaServiceImplStub.LbgDataEventsStatus value) {
			this.getLbgEventsResult = value;
		}
	}

	public static class GetTagHdrVal {
		private int hdr;
		public int getHDR() {
			return hdr;
		}
		public void setHDR(int value) {
			this.hdr = value;
		}
		private ArrayOfstring listTag;
		public ArrayOfstring getListTag() {
			return listTag;
		}
		public void setListTag(ArrayOfstring value) {
			this.listTag = value;
		}
		private int periodo;
		public int getPeriodo() {
			return periodo;
		}
		public void setPeriodo(int value) {
			this.periodo = value;
		}
		private int shdr;
		public int getSHDR() {
			return shdr;
		}
		public void setSHDR(int value) {
			this.shdr = value;
		}
		private Calendar tFinale;
		public Calendar getTFinale() {
			return tFinale;
		}
		public void setTFinale(Calendar value) {
			this.tFinale = value;
		}
		private Calendar tIniziale;
		public Calendar getTIniziale() {
			return tIniziale;
		}
		public void setTIniziale(Calendar value) {
			this.tIniziale = value;
		}
	}

	public static class GetTagHdrValResponse {
	
	

		private ArrayOfDataBaseHdrValPunti getTagHdrValResult;
		public ArrayOfDataBaseHdrValPunti getGetTagHdrValResult() {
			return getTagHdrValResult;
		}
		public void setGetTagHdrValResult(ArrayOfDataBaseHdrValPunti value) {
			this.getTagHdrValResult = value;
		}
	}

	public static class GetTagInfoResponse {
	}

	public static class GetTagValue {
		private ArrayOfstring listTag;
		public ArrayOfstring getListTag() {
			return listTag;
		}
		public void setListTag(ArrayOfstring value) {
			this.listTag = value;
		}
	}

	public static class GetTagValueResponse {
	
	

		private ArrayOfDataBaseValPunti getTagValueResult;
		public ArrayOfDataBaseValPunti getGetTagValueResult() {
			return getTagValueResult;
		}
		public void setGetTagValueResult(ArrayOfDataBaseValPunti value) {
			this.getTagValueResult = value;
		}
	}

	public static class LbgDataEvent {
		private ScadaServiceImplStub.ArrayOfstring col;
		public ScadaServiceImplStub.ArrayOfstring getCol() {
			return col;
		}
		public void setCol(ScadaServiceImplStub.ArrayOfstring value) {
			this.col = value;
		}
	}

	public static class LbgDataEventsStatus {
	
	

		private ScadaServiceImplStub.ArrayOfLbgDataEvent rows;
		public ScadaServiceImplStub.ArrayOfLbgDataEvent getRows() {
			return rows;
		}
		public void setRows(ScadaServiceImplStub.ArrayOfLbgDataEvent value) {
			this.rows = value;
		}
		private int status;
		public int getStatus() {
			return status;
		}
		public void setStatus(int value) {
			this.status = value;
		}
	}
}
