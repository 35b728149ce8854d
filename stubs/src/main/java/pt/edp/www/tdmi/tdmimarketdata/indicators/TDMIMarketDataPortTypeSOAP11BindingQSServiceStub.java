// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators;

public class TDMIMarketDataPortTypeSOAP11BindingQSServiceStub extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public TDMIMarketDataPortTypeSOAP11BindingQSServiceStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	public TDMIMarketDataPortTypeSOAP11BindingQSServiceStub(org.apache.axis2.context.ConfigurationContext configurationContext, java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		_serviceClient = new org.apache.axis2.client.ServiceClient(configurationContext, null);
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	/**
	 * The request is ignored and nothing is sent, whereas a generated Axis2 client sends it as a
	 * SOAP message to the endpoint.
	 */
	public pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ListIndicatorsResp listIndicators(pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ListIndicatorsReq request) throws java.rmi.RemoteException {
		throw new org.apache.axis2.AxisFault("Service not available: listIndicators");
	}
	public pt.edp.www.tdmi.tdmimarketdata.indicators.schema.GetIndicatorResp getIndicator(pt.edp.www.tdmi.tdmimarketdata.indicators.schema.GetIndicatorReq request) throws java.rmi.RemoteException {
		throw new org.apache.axis2.AxisFault("Service not available: getIndicator");
	}
}
