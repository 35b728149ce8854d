package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result side of the payment request report. Every value, dates and amounts included, is passed as
 * a String, which matches the all-String field definitions in __PaymentRequestReport__. Each
 * setter may reject its value with InvalidResult.
 */
public interface IPaymentRequestReportResult extends Result, IValidable {

	/**
	 * The expense list is the only structured value. Every other setter carries a single text
	 * field.
	 */
	public void setListAplicacionGasto( ListAplicacionGasto myListAplicacionGasto ) throws InvalidResult;

	public void setFecSolicitud( java.lang.String myFecSolicitud ) throws InvalidResult;

	public void setCodigoSociedad( java.lang.String myCodigoSociedad ) throws InvalidResult;

	public void setCodigo( java.lang.String myCodigo ) throws InvalidResult;

	public void setNombreSolicitante( java.lang.String myNombreSolicitante ) throws InvalidResult;

	public void setDireccion( java.lang.String myDireccion ) throws InvalidResult;

	public void setDestinatario( java.lang.String myDestinatario ) throws InvalidResult;

	public void setConcepto( java.lang.String myConcepto ) throws InvalidResult;

	public void setComentarios( java.lang.String myComentarios ) throws InvalidResult;

	public void setImporteDivisa( java.lang.String myImporteDivisa ) throws InvalidResult;

	public void setImporteDivLetra( java.lang.String myImporteDivLetra ) throws InvalidResult;

	public void setMonedaDivisa( java.lang.String myMonedaDivisa ) throws InvalidResult;

	public void setCheque( java.lang.String myCheque ) throws InvalidResult;

	public void setTransferencia( java.lang.String myTransferencia ) throws InvalidResult;

	public void setNombreBanco( java.lang.String myNombreBanco ) throws InvalidResult;

	public void setCodigoAba( java.lang.String myCodigoAba ) throws InvalidResult;

	public void setCuentaBanco( java.lang.String myCuentaBanco ) throws InvalidResult;

	public void setCodigoClabe( java.lang.String myCodigoClabe ) throws InvalidResult;

	public void setSucursal( java.lang.String mySucursal ) throws InvalidResult;

	public void setPlaza( java.lang.String myPlaza ) throws InvalidResult;

	public void setFecPago( java.lang.String myFecPago ) throws InvalidResult;

	public void setNombreAutoriza( java.lang.String myNombreAutoriza ) throws InvalidResult;

	public void setAdministracion( java.lang.String myAdministracion ) throws InvalidResult;

	public void setCaja( java.lang.String myCaja ) throws InvalidResult;

	public void setFecFirmaSolic( java.lang.String myFecFirmaSolic ) throws InvalidResult;

	public void setFecFirmaAutor( java.lang.String myFecFirmaAutor ) throws InvalidResult;

	public void setFecFirmaAdmin( java.lang.String myFecFirmaAdmin ) throws InvalidResult;

	public void setFecFirmaCaja( java.lang.String myFecFirmaCaja ) throws InvalidResult;

	/**
	 * Holds the report fields. A simple field is addressed as nInitialSimpleDefinition plus its
	 * position in the constructor's array, and the expense list as nInitialComplexDefinition plus
	 * 0.
	 */
	public static class __PaymentRequestReport__
		extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		/**
		 * This field is static, so one Session is shared by every instance of this class. The
		 * anonymous subclass returns a new Session from initialValue.
		 */
		static Session SESSION =
			new Session() {
				protected Session initialValue() {
					return new Session();
				}
			};

		/**
		 * Appends the definitions but attaches no arranger. Only the public constructor installs
		 * one, so a caller using this constructor directly gets none from here.
		 */
		protected __PaymentRequestReport__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super( strName, bRepeatable, bMandatory );

			// Order matters here because each setter hard-codes its entry's position. For example,
			// setCheque uses offset 11 because "cheque" is the twelfth entry. Inserting or
			// reordering entries shifts every setter after that point, while appending at the end
			// leaves them unchanged. The array has 27 entries, at offsets 0 to 26.
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String(
						"fecSolicitud",
						"Fecha Solicitud" ),
					new ExchangeVariable_String(
						"codigoSociedad",
						"Codigo Sociedad" ),
					new ExchangeVariable_String(
						"codigo",
						"Numero de Solicitud" ),
					new ExchangeVariable_String(
						"nombreSolicitante",
						"Nombre Solicitante" ),
					new ExchangeVariable_String(
						"direccion",
						"Direccion" ),
					new ExchangeVariable_String(
						"destinatario",
						"Destinatario" ),
					new ExchangeVariable_String(
						"concepto",
						"Concepto" ),
					new ExchangeVariable_String(
						"comentarios",
						"Comentarios" ),
					new ExchangeVariable_String(
						"importeDivisa",
						"Importe Divisa" ),
					new ExchangeVariable_String(
						"importeDivLetra",
						"Importe Divisa en letras" ),
					new ExchangeVariable_String(
						"monedaDivisa",
						"Moneda Divisa" ),
					new ExchangeVariable_String(
						"cheque",
						"Cheque" ),
					new ExchangeVariable_String(
						"transferencia",
						"Transferencia" ),
					new ExchangeVariable_String(
						"nombreBanco",
						"Nombre del Banco" ),
					new ExchangeVariable_String(
						"codigoAba",
						"Codigo ABA" ),
					new ExchangeVariable_String(
						"cuentaBanco",
						"Account - Cuenta Banco" ),
					new ExchangeVariable_String(
						"codigoClabe",
						"Cta. CLABE" ),
					new ExchangeVariable_String(
						"sucursal",
						"Sucursal" ),
					new ExchangeVariable_String(
						"plaza",
						"Plaza" ),
					new ExchangeVariable_String(
						"fecPago",
						"Fecha de pago" ),
					new ExchangeVariable_String(
						"nombreAutoriza",
						"Nombre Autoriza" ),
					new ExchangeVariable_String(
						"administracion",
						"Administracion" ),
					new ExchangeVariable_String(
						"caja",
						"Caja" ),
					new ExchangeVariable_String(
						"fecFirmaSolic",
						"Fecha Firma Solicitante" ),
					new ExchangeVariable_String(
						"fecFirmaAutor",
						"Fecha Firma Autor" ),
					new ExchangeVariable_String(
						"fecFirmaAdmin",
						"Fecha Firma Administracion" ),
					new ExchangeVariable_String(
						"fecFirmaCaja",
						"Fecha Firma Caja" ), };

			// Kept as the base index that each setter adds its offset to.
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );

			// There is a single complex entry, so setListAplicacionGasto uses offset 0.
			ExchangeStructure[] complexDefinitions =
				{ new ListAplicacionGasto(), };

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );

		}

		/**
		 * Root element named "paymentRequestReport", neither repeatable nor mandatory. The
		 * arranger is attached only after this(...) has appended all definitions, because Java
		 * completes the delegated constructor first.
		 */
		public __PaymentRequestReport__() {
			this( "paymentRequestReport", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 * Replaces the static SESSION, so every instance sees the change, not only this one.
		 */
		void writeSession( Session session ) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * The list in which the payment must
		 * be aplied
		 */
		public void setListAplicacionGasto( ListAplicacionGasto myListAplicacionGasto ) throws InvalidResult {
			// The list is declared non-repeatable and is written with writeOnlyInstance. Gasto
			// entries, which are declared repeatable, go through addInstance instead.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( myListAplicacionGasto );
			// Every write here is followed by an update call for the same definition. Keep that
			// pair together when adding setters.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * set fecha de la solucitud
		 * 
		 * @param myFecSolicitud string that
		 * contains the date
		 * 
		 */
		public void setFecSolicitud( java.lang.String myFecSolicitud ) throws InvalidResult {
			// Offset 0 is "fecSolicitud". The offsets in the setters below follow the array order
			// one for one, ending at 26 for "fecFirmaCaja".
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], myFecSolicitud );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
		}

		/**
		 * set de la sociedad
		 * 
		 * @param myCodigoSociedad string that
		 * contains the the code of the
		 * corporation
		 * 
		 */
		public void setCodigoSociedad( java.lang.String myCodigoSociedad ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], myCodigoSociedad );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
		}

		/**
		 * set Numero de la solicitud
		 * 
		 * @param myCodigo string that
		 * contains the request number
		 * 
		 */
		public void setCodigo( java.lang.String myCodigo ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], myCodigo );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
		}

		/**
		 * set Nombre del solicitante
		 * 
		 * @param myNombreSolicitante string
		 * that contains the requesters name
		 * 
		 */
		public void setNombreSolicitante( java.lang.String myNombreSolicitante ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], myNombreSolicitante );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
		}

		/**
		 * set Direccion del solicitante
		 * 
		 * @param myDireccion string that
		 * contains the direcction of the
		 * requester
		 * 
		 */
		public void setDireccion( java.lang.String myDireccion ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], myDireccion );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
		}

		/**
		 * set beneficiario del pago
		 * 
		 * @param myDestinatario string that
		 * indicanthe payment beneficiary
		 * 
		 */
		public void setDestinatario( java.lang.String myDestinatario ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], myDestinatario );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5 ] );
		}

		/**
		 * set Concepto o Nombre de la
		 * Solicitud
		 * 
		 * @param myConcepto string that
		 * contais a short description of the
		 * request
		 * 
		 */
		public void setConcepto( java.lang.String myConcepto ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], myConcepto );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 6 ] );
		}

		/**
		 * set comentarios
		 * 
		 * @param myComentarios string that
		 * contains the comments over the
		 * request
		 * 
		 */
		public void setComentarios( java.lang.String myComentarios ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], myComentarios );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 7 ] );
		}

		/**
		 * set Importe de la solicitud
		 * 
		 * @param myImporteDivisa string that
		 * contais the requested amount
		 * 
		 */
		public void setImporteDivisa( java.lang.String myImporteDivisa ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 8 ], myImporteDivisa );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 8 ] );
		}

		/**
		 * set Importe en Divisa con Letras
		 * 
		 * @param myImporteDivLetra string
		 * that contais The same amount of
		 * the request but writen in letters
		 * 
		 */
		public void setImporteDivLetra( java.lang.String myImporteDivLetra ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 9 ], myImporteDivLetra );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 9 ] );
		}

		/**
		 * set Clave de la Moneda
		 * 
		 * @param myMonedaDivisa string that
		 * contains the currency key
		 * 
		 */
		public void setMonedaDivisa( java.lang.String myMonedaDivisa ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 10 ], myMonedaDivisa );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 10 ] );
		}

		/**
		 * set Forma de Pago
		 * 
		 * @param myCheque string that
		 * contains the paiyng method
		 * 
		 */
		public void setCheque( java.lang.String myCheque ) throws InvalidResult {
			// Offset 11 ("cheque") and offset 12 ("transferencia") are separate text fields.
			// Nothing in this class ties one to the other.
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 11 ], myCheque );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 11 ] );
		}

		/**
		 * set tipo de transferencia
		 * 
		 * @param myTransferencia string that
		 * contains the tipe of transfer
		 * 
		 */
		public void setTransferencia( java.lang.String myTransferencia ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 12 ], myTransferencia );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 12 ] );
		}

		/**
		 * set del nombre del Banco
		 * 
		 * @param myNombreBanco string that
		 * contains the bank name
		 * 
		 */
		public void setNombreBanco( java.lang.String myNombreBanco ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 13 ], myNombreBanco );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 13 ] );
		}

		/**
		 * set del Codigo ABA
		 * 
		 * @param myCodigoAba string that
		 * contains the ABA code
		 * 
		 */
		public void setCodigoAba( java.lang.String myCodigoAba ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 14 ], myCodigoAba );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 14 ] );
		}

		/**
		 * set de la numero cuenta del banco
		 * 
		 * @param myCuentaBanco string that
		 * contains the bank account number
		 * 
		 */
		public void setCuentaBanco( java.lang.String myCuentaBanco ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 15 ], myCuentaBanco );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 15 ] );
		}

		/**
		 * set Cuenta CLABE de la cuenta
		 * bancaria
		 * 
		 * @param myCodigoClabe string that
		 * contais the account CLABE
		 * 
		 */
		public void setCodigoClabe( java.lang.String myCodigoClabe ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 16 ], myCodigoClabe );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 16 ] );
		}

		/**
		 * set Sucursal en donde se depositara el
		 * importe de la cantidad
		 * 
		 * @param mySucursal string that
		 * contains the branch cutomer
		 * 
		 */
		public void setSucursal( java.lang.String mySucursal ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 17 ], mySucursal );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 17 ] );
		}

		/**
		 * set Plaza del envio del importe de la
		 * solicitud
		 * 
		 * @param myPlaza string that
		 * contains the shipping zone
		 * 
		 */
		public void setPlaza( java.lang.String myPlaza ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 18 ], myPlaza );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 18 ] );
		}

		/**
		 * set fecha de pago
		 * 
		 * @param myFecPago string that
		 * contains the date of payment
		 * 
		 */
		public void setFecPago( java.lang.String myFecPago ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 19 ], myFecPago );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 19 ] );
		}

		/**
		 * set nombre del que autoriza la
		 * solicitud
		 * 
		 * @param myNombreAutoriza string
		 * that contains the name of the
		 * authorizer
		 * 
		 */
		public void setNombreAutoriza( java.lang.String myNombreAutoriza ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 20 ], myNombreAutoriza );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 20 ] );
		}

		/**
		 * set Administracion
		 * 
		 * @param myAdministracion string that
		 * contains the administration value
		 * 
		 */
		public void setAdministracion( java.lang.String myAdministracion ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 21 ], myAdministracion );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 21 ] );
		}

		/**
		 * set Caja
		 * 
		 * @param myCaja string that
		 * contains the cash desk value
		 * 
		 */
		public void setCaja( java.lang.String myCaja ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 22 ], myCaja );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 22 ] );
		}

		/**
		 * set Fecha Firma Solicitante
		 * 
		 * @param myFecFirmaSolic string
		 * containing the signing date of the
		 * requester
		 * 
		 */
		public void setFecFirmaSolic( java.lang.String myFecFirmaSolic ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 23 ], myFecFirmaSolic );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 23 ] );
		}

		/**
		 * set Fecha Firma Autorizante
		 * 
		 * @param myFecFirmaAutor string
		 * containing the signing date of the
		 * authorizer
		 * 
		 */
		public void setFecFirmaAutor( java.lang.String myFecFirmaAutor ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 24 ], myFecFirmaAutor );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 24 ] );
		}

		/**
		 * set Fecha Firma Administracion
		 * 
		 * @param myFecFirmaAdmin string
		 * containing the signing date of the
		 * administration
		 * 
		 */
		public void setFecFirmaAdmin( java.lang.String myFecFirmaAdmin ) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 25 ], myFecFirmaAdmin );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 25 ] );
		}

		/**
		 * set Fecha Firma Caja
		 * 
		 * @param myFecFirmaCaja string
		 * containing the signing date of the
		 * cash desk
		 * 
		 */
		public void setFecFirmaCaja( java.lang.String myFecFirmaCaja ) throws InvalidResult {
			// Offset 26 is the last entry in the array. A new field appended to the array takes
			// offset 27.
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 26 ], myFecFirmaCaja );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 26 ] );
		}
	}

	/**
	 * Wrapper for the repeatable Gasto entries. It has no simple fields, only one complex
	 * definition, so both of its methods use offset 0.
	 */
	public static class ListAplicacionGasto
		extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListAplicacionGasto(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super( strName, bRepeatable, bMandatory );


			ExchangeStructure[] complexDefinitions =
				{ new Gasto(), };

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );

		}

		/**
		 * Named "listAplicacionGasto", neither repeatable nor mandatory. As with the report, the
		 * arranger is set only after all definitions exist.
		 */
		public ListAplicacionGasto() {
			this( "listAplicacionGasto", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 * Add a Gasto to the list
		 * 
		 * @param myGasto Gasto
		 * 
		 */
		public void addGasto( Gasto myGasto ) throws InvalidResult {
			// Each call adds one more Gasto instance to the list.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( myGasto );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * 
		 * @param index remove the Gasto
		 * in the index position
		 * 
		 */
		public void removeGasto( int index ) throws InvalidResult {
			// index is a position among the Gasto instances already added. The result of an
			// out-of-range index depends on removeInstance.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( index );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * One expense line with four text fields, at offsets 0 to 3 in array order:
		 * codigoInversion, importeGasto, ordenTrabajo, cuentaContable.
		 */
		public static class Gasto
			extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected Gasto(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {
				super( strName, bRepeatable, bMandatory );

				ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_String(
							"codigoInversion",
							"Codigo Inversion" ),
						new ExchangeVariable_String(
							"importeGasto",
							"Importe Codigo Gasto" ),
						new ExchangeVariable_String(
							"ordenTrabajo",
							"Orden de Trabajo" ),
						new ExchangeVariable_String(
							"cuentaContable",
							"Cuenta Contable Tercero" ), };

				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );

			}

			/**
			 * This is the only structure in this file built with bRepeatable true. The list adds
			 * and removes it by instance.
			 */
			public Gasto() {
				this( "Gasto", true, false );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			public void setCodigoInversion( java.lang.String myCodigoInversion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], myCodigoInversion );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}

			/**
			 * The amount is kept as a String, so this setter does no numeric check.
			 */
			public void setImporteGasto( java.lang.String myImporteGasto ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], myImporteGasto );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			}

			public void setOrdenTrabajo( java.lang.String myOrdenTrabajo ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], myOrdenTrabajo );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
			}

			public void setCuentaContable( java.lang.String myCuentaContable ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], myCuentaContable );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
			}
		}
	}
}
