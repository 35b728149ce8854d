/*
 * Describes the optional filter for listing contract-services records: contract code, service
 * type, state code, a validity date range and a company code. Each getter reads one entry of the
 * definition array by a fixed position and casts it to its declared type. The array order and the
 * getter indices must therefore change together.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

public interface ILoadContractServicesDataListRequest extends Request, IValidable {

	public String getCodContrato() throws InvalidRequest;
	public String getCodTipoServicio() throws InvalidRequest;
	public String getCodEstado() throws InvalidRequest;
	public Date getFecVigenciaDesde() throws InvalidRequest;
	public Date getFecVigenciaHasta() throws InvalidRequest;
	public Long getCodEmpresa() throws InvalidRequest;

	public static class __LoadContractServicesDataList__ extends ExchangeStructure {

		public __LoadContractServicesDataList__() {

			super("loadContractServicesDataList", false, false);
			// The getters below index positions 0 to 5 of this array. None of these variables is
			// built with the third constructor argument that the delete and duplicate requests
			// pass as true.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("Cod_Contrato", "Codigo del Contrato de Servicios"),
					new ExchangeVariable_String("Cod_Tipo_Servicio", "Codigo del tipo de servicio"),
					new ExchangeVariable_String("Cod_Estado", "Codigo del estado del servicio"),
					new ExchangeVariable_Date("Fec_Vigencia_Desde", "Fecha de inicio de la vigencia"),
					new ExchangeVariable_Date("Fec_Vigencia_Hasta", "Fecha del fin de la vigencia"),
					new ExchangeVariable_Long("Cod_Empresa", "Codigo de Empresa")
			};
			this.simpleDefinitions = simpleDefinitions;
		}

		public String getCodContrato() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[ 0], false);
		}
		public String getCodTipoServicio() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[ 1], false);
		}
		public String getCodEstado() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[ 2], false);
		}
		public Date getFecVigenciaDesde() throws InvalidRequest {
			// Fec_Vigencia_Desde is at index 3 and Fec_Vigencia_Hasta at index 4. Nothing here
			// checks that the first date comes before the second.
			return (Date)this.readFieldValue(this.simpleDefinitions[ 3], false);
		}
		public Date getFecVigenciaHasta() throws InvalidRequest {
			return (Date)this.readFieldValue(this.simpleDefinitions[ 4], false);
		}
		public Long getCodEmpresa() throws InvalidRequest {
			// The result is kept as Long rather than long, so a null value from readFieldValue
			// reaches the caller instead of failing on unboxing.
			return (Long)this.readFieldValue(this.simpleDefinitions[ 5], false);
		}
	}
}
