// Stand-in for the generated REST client of the outside SEOS server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets7;

import com.cydenex.ocen.bdi.comunAddon7.webservicesRest.ApiClient;
import com.cydenex.ocen.bdi.comunAddon7.webservicesRest.ApiException;

import java.util.List;

public class OCENApi {
	private ApiClient apiClient;
	public ApiClient getApiClient() {
		return apiClient;
	}
	public void setApiClient(ApiClient value) {
		this.apiClient = value;
	}
	public void oCENCrearOTsAsync(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT> body) throws ApiException {
		throw new ApiException("Service not available: oCENCrearOTsAsync");
	}
}
