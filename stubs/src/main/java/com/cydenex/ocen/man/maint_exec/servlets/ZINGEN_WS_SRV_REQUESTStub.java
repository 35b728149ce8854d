// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Calendar;

import java.util.ArrayList;
import java.util.List;

public class ZINGEN_WS_SRV_REQUESTStub extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public ZINGEN_WS_SRV_REQUESTStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		// A real Axis2-generated stub builds its ServiceClient from a configuration context and a
		// service description that holds its operations; this stub makes a bare client and only
		// records the target endpoint on its options.
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	/**
	 * The request argument and the endpoint set in the constructor are never used here: a real
	 * generated stub sends the request to that endpoint and returns the decoded reply, while this
	 * one throws an AxisFault on every call.
	 */
	public CreateSrvRequestResponse createSrvRequest(CreateSrvRequest request) throws java.rmi.RemoteException {
		throw new org.apache.axis2.AxisFault("Service not available: createSrvRequest");
	}

	public static class Char1 {
	}

	public static class Char10 {
		private String char10;
		public String getChar10() {
			return char10;
		}
		public void setChar10(String value) {
			this.char10 = value;
		}
	}

	public static class Char1000 {
	
	

		private String char1000;
		public String getChar1000() {
			return char1000;
		}
		public void setChar1000(String value) {
			this.char1000 = value;
		}
	}

	public static class Char4 {
	}

	public static class Char40 {
		private String char40;
		public String getChar40() {
			return char40;
		}
		public void setChar40(String value) {
			this.char40 = value;
		}
	}

	public static class Char50 {
	
	

		private String char50;
		public String getChar50() {
			return char50;
		}
		public void setChar50(String value) {
			this.char50 = value;
		}
	}

	public static class CreateSrvRequest {
		private ZingenTtServRequests serviceRequests;
		public ZingenTtServRequests getServiceRequests() {
			return serviceRequests;
		}
		public void setServiceRequests(ZingenTtServRequests value) {
			this.serviceRequests = value;
		}
	}

	public static class CreateSrvRequestResponse {
	
	

		private ZingenSCreateSrWsResponse createSrResponse;
		public ZingenSCreateSrWsResponse getCreateSrResponse() {
			return createSrResponse;
		}
		public void setCreateSrResponse(ZingenSCreateSrWsResponse value) {
			this.createSrResponse = value;
		}
	}

	public static class XsddateTime_z {
		private Calendar xsddateTime_z;
		public Calendar getXsddateTime_z() {
			return xsddateTime_z;
		}
		public void setXsddateTime_z(Calendar value) {
			this.xsddateTime_z = value;
		}
	}

	public static class ZingenSCreateSrWsResponse {
	
	

		private String codErro;
		public String getCodErro() {
			return codErro;
		}
		public void setCodErro(String value) {
			this.codErro = value;
		}
		private String mensagemErro;
		public String getMensagemErro() {
			return mensagemErro;
		}
		public void setMensagemErro(String value) {
			this.mensagemErro = value;
		}
		private ZINGEN_WS_SRV_REQUESTStub.ZingenTtTicketInfo serviceRequests;
		public ZINGEN_WS_SRV_REQUESTStub.ZingenTtTicketInfo getServiceRequests() {
			return serviceRequests;
		}
		public void setServiceRequests(ZINGEN_WS_SRV_REQUESTStub.ZingenTtTicketInfo value) {
			this.serviceRequests = value;
		}
		private String sucesso;
		public String getSucesso() {
			return sucesso;
		}
		public void setSucesso(String value) {
			this.sucesso = value;
		}
	}

	public static class ZingenSServRequest {
		private Char50 assetnum;
		public Char50 getAssetnum() {
			return assetnum;
		}
		public void setAssetnum(Char50 value) {
			this.assetnum = value;
		}
		private Char1000 description;
		public Char1000 getDescription() {
			return description;
		}
		public void setDescription(Char1000 value) {
			this.description = value;
		}
		private Char40 location;
		public Char40 getLocation() {
			return location;
		}
		public void setLocation(Char40 value) {
			this.location = value;
		}
		private Char4 orgid;
		public Char4 getOrgid() {
			return orgid;
		}
		public void setOrgid(Char4 value) {
			this.orgid = value;
		}
		private XsddateTime_z reportdate;
		public XsddateTime_z getReportdate() {
			return reportdate;
		}
		public void setReportdate(XsddateTime_z value) {
			this.reportdate = value;
		}
		private Char10 reportedby;
		public Char10 getReportedby() {
			return reportedby;
		}
		public void setReportedby(Char10 value) {
			this.reportedby = value;
		}
		private Char1 reportedpriority;
		public Char1 getReportedpriority() {
			return reportedpriority;
		}
		public void setReportedpriority(Char1 value) {
			this.reportedpriority = value;
		}
		private Char4 siteid;
		public Char4 getSiteid() {
			return siteid;
		}
		public void setSiteid(Char4 value) {
			this.siteid = value;
		}
	}

	public static class ZingenSTicketInfo {
	
	

		private String ticketid;
		public String getTicketid() {
			return ticketid;
		}
		public void setTicketid(String value) {
			this.ticketid = value;
		}
	}

	public static class ZingenTtServRequests {
		private java.util.List<ZingenSServRequest> items = new java.util.ArrayList<ZingenSServRequest>();
		public void addItem(ZingenSServRequest item) {
			items.add(item);
		}
		public ZingenSServRequest[] getItem() {
			return items.toArray(new ZingenSServRequest[0]);
		}

	}

	public static class ZingenTtTicketInfo {
	
	

		private ZingenSTicketInfo[] item;
		public ZingenSTicketInfo[] getItem() {
			return item;
		}
		public void setItem(ZingenSTicketInfo[] value) {
			this.item = value;
		}
	}
}
