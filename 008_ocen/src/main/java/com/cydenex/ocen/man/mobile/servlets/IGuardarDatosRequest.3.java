package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/*
 * Nested structure classes for the mobile save-data request: a list of work-order
 * measurements and a list of service requests, each with typed getters and
 * existence checks.
 */
public interface IGuardarDatosRequest extends Request, IValidable {

	/**
	 * Container for the work-order measurements sent by the mobile client. It holds one repeatable
	 * Medida structure, read through getMedidaCount and getMedida.
	 */
	static class ListaOtMedidas
				extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected
		ListaOtMedidas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure alComplexDefinitions[] =
			{
				 new Medida()

			 };

			nInitialComplexDefinition = appendComplexDefinitions(alComplexDefinitions);
		}

		public
		ListaOtMedidas()
		{
			// The list itself is neither repeatable nor mandatory.
			this("ListaOtMedidas", false, false);
			// The arranger is written only here, after this(...) has appended the definitions. The
			// protected constructor writes none.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getMedidaCount()
				throws InvalidRequest
		{
			// Offset +0 is the only complex definition, the Medida appended in the constructor.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Medida getMedida(int nIndex)
				throws InvalidRequest
		{
			// nIndex is expected to lie in 0 .. getMedidaCount() - 1.
			return (Medida)(Medida)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public boolean existsMedida()
		{
			try
			{
				// An empty list gives false, the same result as a failed read.
				return getMedidaCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * One measurement row with twelve simple fields, in the fixed order their getters depend
		 * on.
		 */
		public static class Medida
					extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected
			Medida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Each getter reads its field by position. The offset k in
				// nInitialSimpleDefinition + k is the entry's index in this array, so inserting,
				// removing or reordering entries misaligns every getter after that point. For
				// example, getFecha reads +5, the sixth entry "fecha", and getFlgManual reads +11,
				// the last entry.
				ExchangeVariable alSimpleDefinitions[] =
				{
					 new ExchangeVariable_Long("id_ot", "", true)
					,new ExchangeVariable_String("cod_medida", "", true)
					,new ExchangeVariable_String("des_medida", "", true)
					,new ExchangeVariable_String("id_sec_elementos", "", true)
					,new ExchangeVariable_Double("valor_num", "")
					,new ExchangeVariable_DateTime("fecha", "")
					,new ExchangeVariable_String("observaciones", "")
					,new ExchangeVariable_Long("flg_cod_barras", "", true)
					,new ExchangeVariable_Long("flg_chip_leido", "Indica si se ha leido el chip NFC")
				    ,new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0")
        			,new ExchangeVariable_Long("flg_ot_ntc_act", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1")
				    ,new ExchangeVariable_Long("flg_manual", "Indica si el aviso de mto se ha activado de manera manual")
				};
				// Every getter adds its offset to the value stored here, so this class's fields
				// line up with the base it receives and not with absolute positions in
				// simpleDefinitions.
				nInitialSimpleDefinition = appendSimpleDefinitions(alSimpleDefinitions);
			}

			public
			Medida()
			{
				// The Medida structure is repeatable and optional, so the list may hold zero or
				// more measurements.
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdOt()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * Returns false both when the field is absent and when reading it raises
			 * InvalidRequest, so callers cannot tell a missing value from an unreadable one. Every
			 * exists method below behaves the same way.
			 */
			public boolean existsIdOt()
			{
				try
				{
					return getIdOt() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodMedida()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsCodMedida()
			{
				try
				{
					return getCodMedida() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getDesMedida()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsDesMedida()
			{
				try
				{
					return getDesMedida() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getIdSecElementos()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsIdSecElementos()
			{
				try
				{
					return getIdSecElementos() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Double getValorNum()
					throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsValorNum()
			{
				try
				{
					return getValorNum() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Date getFecha()
					throws InvalidRequest
			{
				// The client date is converted to server time for the current session user's id.
				// existsFecha goes through this same conversion, so it also needs
				// __GuardarDatos__.SESSION to have a user.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __GuardarDatos__.SESSION.getUser().getId());
			}

			public boolean existsFecha()
			{
				try
				{
					return getFecha() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getObservaciones()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsObservaciones()
			{
				try
				{
					return getObservaciones() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getFlgCodBarras()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsFlgCodBarras()
			{
				try
				{
					return getFlgCodBarras() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getFlgChipLeido()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsFlgChipLeido()
			{
				try
				{
					return getFlgChipLeido() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}


			public Long getFlgOtNtcGen()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsFlgOtNtcGen()
			{
				try
				{
					return getFlgOtNtcGen() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			
			public Long getFlgOtNtcAct()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsFlgOtNtcAct()
			{
				try
				{
					return getFlgOtNtcAct() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public Long getFlgManual()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsFlgManual()
			{
				try
				{
					return getFlgManual() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
		}

	}

	/**
	 * Container for the service requests sent by the mobile client. It holds one repeatable
	 * Solicitud structure, read through getSolicitudCount and getSolicitud.
	 */
	static class ListaSolicitudes
				extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected
		ListaSolicitudes(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure alComplexDefinitions[] =
			{
				 new Solicitud()

			 };

			nInitialComplexDefinition = appendComplexDefinitions(alComplexDefinitions);
		}

		public
		ListaSolicitudes()
		{
			this("ListaSolicitudes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getSolicitudCount()
				throws InvalidRequest
		{
			// Offset +0 is the only complex definition, the Solicitud appended in the constructor.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Solicitud getSolicitud(int nIndex)
				throws InvalidRequest
		{
			// nIndex is expected to lie in 0 .. getSolicitudCount() - 1.
			return (Solicitud)(Solicitud)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public boolean existsSolicitud()
		{
			try
			{
				// An empty list gives false, the same result as a failed read.
				return getSolicitudCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * One service request with fifteen simple fields, in the fixed order their getters depend
		 * on.
		 */
		public static class Solicitud
					extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected
			Solicitud(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The same positional rule applies here. getFechaDeteccion reads +4, and
				// getCrearOt reads +14, the last entry.
				ExchangeVariable alSimpleDefinitions[] =
				{
					 new ExchangeVariable_String("descripcion", "", true)
					,new ExchangeVariable_String("id_sec_elementos", "", true)
					,new ExchangeVariable_String("id_sec_inventario", "")
					,new ExchangeVariable_String("cod_prioridad", "", true)
					,new ExchangeVariable_DateTime("fecha_deteccion", "", true)
					,new ExchangeVariable_String("cond_operacion", "", true)
					,new ExchangeVariable_String("tipo_trabajo", "", true)
					,new ExchangeVariable_String("contacto", "")
					,new ExchangeVariable_String("serv_ejecutor", "")
					,new ExchangeVariable_String("telefono", "")
					,new ExchangeVariable_String("email", "")
					,new ExchangeVariable_String("cod_sol_mobile", "")
					,new ExchangeVariable_String("nom_pda", "")
					,new ExchangeVariable_DateTime("fecha_solicitud", "")
					,new ExchangeVariable_Long("crear_ot", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(alSimpleDefinitions);
			}

			public
			Solicitud()
			{
				// The Solicitud structure is repeatable and optional, so the list may hold zero or
				// more requests.
				this("Solicitud", true, false);
				// The arranger is written only in the public constructor, after the definitions
				// are appended.
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getDescripcion()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsDescripcion()
			{
				try
				{
					return getDescripcion() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getIdSecElementos()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdSecElementos()
			{
				try
				{
					return getIdSecElementos() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getIdSecInventario()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsIdSecInventario()
			{
				try
				{
					return getIdSecInventario() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodPrioridad()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsCodPrioridad()
			{
				try
				{
					return getCodPrioridad() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Date getFechaDeteccion()
					throws InvalidRequest
			{
				// The detection date is converted to server time for the session user, so
				// existsFechaDeteccion depends on the session too.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __GuardarDatos__.SESSION.getUser().getId());
			}

			public boolean existsFechaDeteccion()
			{
				try
				{
					return getFechaDeteccion() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCondOperacion()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsCondOperacion()
			{
				try
				{
					return getCondOperacion() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getTipoTrabajo()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsTipoTrabajo()
			{
				try
				{
					return getTipoTrabajo() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getContacto()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsContacto()
			{
				try
				{
					return getContacto() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getServEjecutor()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsServEjecutor()
			{
				try
				{
					return getServEjecutor() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getTelefono()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsTelefono()
			{
				try
				{
					return getTelefono() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getEmail()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsEmail()
			{
				try
				{
					return getEmail() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodSolMobile()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsCodSolMobile()
			{
				try
				{
					return getCodSolMobile() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getNomPda()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public boolean existsNomPda()
			{
				try
				{
					return getNomPda() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Date getFechaSolicitud()
					throws InvalidRequest
			{
				// The request date is converted to server time for the session user, so
				// existsFechaSolicitud depends on the session too.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false), __GuardarDatos__.SESSION.getUser().getId());
			}

			public boolean existsFechaSolicitud()
			{
				try
				{
					return getFechaSolicitud() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getCrearOt()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public boolean existsCrearOt()
			{
				try
				{
					return getCrearOt() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
		}

	}


}
