/*
 * Describes the request document read when a new order is submitted: a cenMan_em_new_request root
 * holding a Global structure, which holds Order_Node entries, each a flat record of nineteen typed
 * fields. Access here is read-only: the root's getGlobal returns the first Global instance, Global
 * reports how many Order_Node instances were read and returns one by index, and each OrderNode
 * getter reads one field at a fixed offset and casts it to the Java type of its definition. Each
 * reader declares InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManEmNewRequestRequest extends Request, IValidable
{

	/**
	 * Same signature as the root structure's getGlobal below, which performs the actual read.
	 */
	public Global getGlobal( ) throws InvalidRequest;

	public static class __CenManEmNewRequest__ extends ExchangeStructure //specialized structure for the document node
	{
		private int nInitialComplexDefinition;

		protected __CenManEmNewRequest__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// As in every structure here, the flags reach the superclass in mandatory, repeatable
			// order.
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] rComplexDefinitions = new ExchangeStructure[]
			{
				new Global( )
			};
			nInitialComplexDefinition = appendComplexDefinitions( rComplexDefinitions );
		}

		public __CenManEmNewRequest__( )
		{
			this( "cenMan_em_new_request", false, false ); //$NON-NLS-1$
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Global getGlobal( ) throws InvalidRequest
		{
			// Takes instance 0 of the Global definition, so when several were read only the first
			// is returned; the cast throws ClassCastException if that instance is not a Global.
			return (Global)readFinalStructureForRead( nInitialComplexDefinition ).readInstance( 0 ); //Complex primary definition. Must be mapped to object
		}
	}

	public static class Global extends ExchangeStructure //generic structure for Global
	{
		private int nInitialComplexDefinition;

		protected Global( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] rComplexDefinitions = new ExchangeStructure[]
			{
				new OrderNode( )
			};
			nInitialComplexDefinition = appendComplexDefinitions( rComplexDefinitions );
		}

		public Global( )
		{
			this( "Global", false, false ); //$NON-NLS-1$
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public int getOrderNodeCount( ) throws InvalidRequest
		{
			// Pair with getOrderNode to walk the entries, using indexes from 0 up to this count
			// minus one.
			return readFinalStructureForRead( nInitialComplexDefinition ).readInstanceCount( );
		}

		public OrderNode getOrderNode( int nIndex ) throws InvalidRequest
		{
			// nIndex selects among the Order_Node instances of the single complex definition; the
			// result is cast to OrderNode.
			return (OrderNode)readFinalStructureForRead( nInitialComplexDefinition ).readInstance( nIndex ); //Complex primary definition. Must be mapped to object
		}

		public static class OrderNode extends ExchangeStructure //tree node or structure that has some field and simple objects included
		{
			/**
			 * Start index of the nineteen field definitions within simpleDefinitions; each getter
			 * adds its own fixed offset to it.
			 */
			private int nInitialSimpleDefinition;

			protected OrderNode( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				ExchangeVariable[] rSimpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_String( "cod_pedido", "COD_PEDIDO", true ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Long( "id_nodo_gestion", "ID_NODO_GESTION" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Long( "id_revision", "ID_REVISION" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "des_pedido", "DES_PEDIDO", true ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Long( "cod_contratista", "COD_CONTRATISTA" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "cod_serv_ejec", "COD_SERV_EJEC" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "tipo_gasto_inv", "TIPO_GASTO_INV" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "cod_proveedor", "COD_PROVEEDOR" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "cuenta", "CUENTA" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "expediente", "EXPEDIENTE" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "contrato", "CONTRATO" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Double( "imp_prev", "IMP_PREV" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Double( "horas_prev", "HORAS_PREV" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Date( "fec_fin_garant", "FEC_FIN_GARANT" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Date( "fec_ent_vigor", "FEC_ENT_VIGOR" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Date( "fec_fin_vigor", "FEC_FIN_VIGOR" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Long( "id_oferta", "ID_OFERTA" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "cod_cuadro", "COD_CUADRO" ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_String( "des_cuadro", "DES_CUADRO" ) //$NON-NLS-1$ //$NON-NLS-2$
				};
				// Offsets follow this array's order, so inserting or reordering an entry shifts
				// every getter after it. For example, if the call returns 0, getCodContratista
				// reads simpleDefinitions[4], the fifth entry cod_contratista, and getDesCuadro
				// reads index 18.
				nInitialSimpleDefinition = appendSimpleDefinitions( rSimpleDefinitions );
			}

			public OrderNode( )
			{
				// Passes false as the repeatable flag and true as the mandatory flag.
				this( "Order_Node", false, true ); //$NON-NLS-1$
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public String getCodPedido( ) throws InvalidRequest
			{
				// Offset 0 is cod_pedido; the String cast matches its ExchangeVariable_String
				// definition. Every getter passes the same false flag to readFieldValue.
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition], false );
			}

			public Long getIdNodoGestion( ) throws InvalidRequest
			{
				return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
			}

			public Long getIdRevision( ) throws InvalidRequest
			{
				return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
			}

			public String getDesPedido( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
			}

			public Long getCodContratista( ) throws InvalidRequest
			{
				// Offset 4 is an ExchangeVariable_Long, so this field comes back as Long even
				// though its neighbours at offsets 5 to 10 are Strings.
				return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
			}

			public String getCodServEjec( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
			}

			public String getTipoGastoInv( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false );
			}

			public String getCodProveedor( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false );
			}

			public String getCuenta( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false );
			}

			public String getExpediente( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9], false );
			}

			public String getContrato( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10], false );
			}

			/**
			 * Offsets 11 and 12 are the two Double definitions, imp_prev and horas_prev.
			 */
			public Double getImpPrev( ) throws InvalidRequest
			{
				return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11], false );
			}

			public Double getHorasPrev( ) throws InvalidRequest
			{
				return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 12], false );
			}

			/**
			 * Offsets 13 to 15 are the Date definitions, returned as java.util.Date.
			 */
			public Date getFecFinGarant( ) throws InvalidRequest
			{
				return (Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 13], false );
			}

			public Date getFecEntVigor( ) throws InvalidRequest
			{
				return (Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 14], false );
			}

			public Date getFecFinVigor( ) throws InvalidRequest
			{
				return (Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 15], false );
			}

			public Long getIdOferta( ) throws InvalidRequest
			{
				return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 16], false );
			}

			public String getCodCuadro( ) throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 17], false );
			}

			public String getDesCuadro( ) throws InvalidRequest
			{
				// Offset 18 is the last entry of the array; a field appended after des_cuadro
				// would take offset 19.
				return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 18], false );
			}
		}
	}
}
