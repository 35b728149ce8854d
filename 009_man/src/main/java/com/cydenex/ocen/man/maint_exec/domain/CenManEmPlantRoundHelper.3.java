package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CenManEmPlantRoundHelper {

  //Indicador que pasa a 1 cuando la AM tiene generacion por periodo.
  private int inActualizaNullFecproxgeneAmDespues = 0;
  /**
   * This starts as null and is read by actualizaAMFija, so it must be assigned before that method
   * runs.
   */
  private Calendar calFecSystem = null;

//**********************************************************************
  private Vector checkRelationated(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecAMRelationated, Vector vecAmOriginales, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  //---------------------------------------------------------------------
  { CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodAux= null;
    CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux= null;
    CenmanEmPlantillas pCenmanEmPlantillasAux= null;
    String strCondicion= "";
    Calendar calFecha= null;
    Vector vecComprendidasAux= null;

    //Se crean objetos vacios para obtener fecha i, fecha f, valor i y valor f
    Date dateInicioInhPadre=null;
    Date dateFinInhPadre=null;
    double doInicioInhPadre=0d;
    double doFinInhPadre=0d;
    Double douInicioInhPadre=null;
    Double douFinInhPadre=null;
    Vector vecContainer=new Vector();

    // The vector works as four out-parameters: slot 0 holds the start date, 1 the end date, 2 the
    // start value and 3 the end value. The null placeholders keep the size at four, so the
    // elementAt reads below stay in range.
    vecContainer.addElement(dateInicioInhPadre);
    vecContainer.addElement(dateFinInhPadre);
    vecContainer.addElement(douInicioInhPadre);
    vecContainer.addElement(douFinInhPadre);

    calculateInterval(pCenmanEmPlantillas, vecContainer, conn);

    dateInicioInhPadre= (Date)vecContainer.elementAt(0);
    dateFinInhPadre= (Date)vecContainer.elementAt(1);
    douInicioInhPadre= (Double)vecContainer.elementAt(2);
    douFinInhPadre= (Double)vecContainer.elementAt(3);

    // A null start or end value leaves the primitive at 0 rather than failing.
    if (douInicioInhPadre!=null)
      doInicioInhPadre=douInicioInhPadre.doubleValue();
    if (douFinInhPadre!=null)
      doFinInhPadre=douFinInhPadre.doubleValue();

    for(int intCont=0;intCont<vecAMRelationated.size();intCont++)
    { pCenmanEmPlantillasAux= (CenmanEmPlantillas)vecAMRelationated.elementAt(intCont);
      strCondicion= "id_plantilla="+pCenmanEmPlantillas.getIdPlantilla()+" and"+
                    " id_plant_comp="+pCenmanEmPlantillasAux.getIdPlantilla();
      vecComprendidasAux= CenmanEmPlantComprendidas.search(conn,strCondicion,"");

      //Si es activa la relacion
      if (!vecComprendidasAux.isEmpty())
      { pCenmanEmPlantGenPeriodAux=CenmanEmPlantGenPeriod.read(conn,pCenmanEmPlantillasAux.getIdPlantilla());
        pCenmanEmPlantGenContadorAux= CenmanEmPlantGenContador.read(conn,pCenmanEmPlantillasAux.getIdPlantilla());

        boolean booElimina=false;
        //Si tiene beneficiario periodo
        if (pCenmanEmPlantGenPeriodAux!=null && !pCenmanEmPlantGenPeriodAux.isNullFecProxGen())
        { //Si respeta calendario
          if (pCenmanEmPlantillasAux.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()))
          { Date daFecProxGenPadre=calculoFechaProximaGeneracion(pCenmanEmPlantillas.getIdPlantilla(),conn);
            Date daFecProxGenHija=calculoFechaProximaGeneracion(pCenmanEmPlantGenPeriodAux.getIdPlantilla(),conn);
            // A child that respects the calendar is dropped when its next date lies inside the
            // parent's window (inclusive at both ends), or when the parent's next generation date
            // is on or before the child's.
            if ((dateInicioInhPadre!=null && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre)>=0 && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre)<=0)
              || (daFecProxGenPadre.before(daFecProxGenHija) || daFecProxGenPadre.equals(daFecProxGenHija))
               )
              booElimina=true;
          }
          //Si no respeta calendario & dentro del interalo
          else if (dateInicioInhPadre!=null && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre)>=0 && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre)<=0)
          { booElimina=true;
            // Only a child that ignores the calendar and falls inside the window has its schedule
            // pushed forward. Its old next date becomes the reference, and the new next date is
            // one period later. The template row is then updated to the same date.
            pCenmanEmPlantGenPeriodAux.setFecReferencia(pCenmanEmPlantGenPeriodAux.getFecProxGen());
            calFecha= Calendar.getInstance();
            calFecha.setTime(pCenmanEmPlantGenPeriodAux.getFecReferencia());
            // The period count is cast to int, so any fraction is dropped.
            calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(), (int)pCenmanEmPlantGenPeriodAux.getCanPeriodo(), pCenmanEmPlantGenPeriodAux.getUndPeriodo()));
            pCenmanEmPlantGenPeriodAux.setFecProxGen( new java.sql.Date(calFecha.getTime().getTime()) );
            pCenmanEmPlantGenPeriodAux.update(conn); 
            //ACTUALIZAR AM !!!!!!!!!!!!!!
            CenmanEmPlantillas pAM=CenmanEmPlantillas.read(conn,pCenmanEmPlantillasAux.getIdPlantilla());            
            pAM.setFecProximaGen(pCenmanEmPlantGenPeriodAux.getFecProxGen());            
            pAM.update(conn);
            booElimina=true;            
          }
        }
        // The bounds are strict here, unlike the inclusive date window above. When the parent has
        // no counter interval, both limits stay 0, so no counter can match.
        if (pCenmanEmPlantGenContadorAux!=null
          && !pCenmanEmPlantGenContadorAux.isNullValProxGen()
          && pCenmanEmPlantGenContadorAux.getValProxGen()>doInicioInhPadre
          && pCenmanEmPlantGenContadorAux.getValProxGen()<doFinInhPadre)
        { booElimina=true;
          double doValIntervalo=0;
          if ( !pCenmanEmPlantGenContadorAux.isNullValIntervalo() )
          { doValIntervalo=pCenmanEmPlantGenContadorAux.getValIntervalo();
          }

          if (pCenmanEmPlantGenContadorAux.isNullValProxGen() )
          { pCenmanEmPlantGenContadorAux.setNullValReferencia();
            pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo);            
          }
          else
          { pCenmanEmPlantGenContadorAux.setValReferencia(pCenmanEmPlantGenContadorAux.getValProxGen());
            // For example, a next value of 5000 and an interval of 1000 give a reference of 5000
            // and a next value of 6000. A null interval counts as 0, which leaves the next value
            // equal to the reference.
            pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo+pCenmanEmPlantGenContadorAux.getValReferencia() );
          }
          pCenmanEmPlantGenContadorAux.update(conn);
        }
        if (booElimina)
        { vecAMRelationated.removeElementAt(intCont);
          CenmanEmPlantillas pAmTemp=null;
          for (int i = 0; i < vecAmOriginales.size(); i++)
          { pAmTemp=(CenmanEmPlantillas)vecAmOriginales.elementAt(i);
            // Every original entry with this id is removed from vecAmOriginales, and the
            // inhibition is traced.
            if (pAmTemp.getIdPlantilla()==pCenmanEmPlantillasAux.getIdPlantilla())
            { vecAmOriginales.removeElementAt(i);
              Log.getInstance().trace("Accion: "+pCenmanEmPlantillas.getCodAccionMto()+" inhibe a: "+ pAmTemp.getCodAccionMto());
            }
          }
          // Steps back because removeElementAt shifted the next related template into this index;
          // without it that template would be skipped.
          intCont--;
        }
     }
    }
    return vecAMRelationated;
  }

//**********************************************************************
  private Vector cargaAccionesVinculadas(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecAmOriginales, long loGenerationMode, Connection conn) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
  //---------------------------------------------------------------------
  { Vector vecTotalAcMto= new java.util.Vector();
    Vector vecCenmanRelationated= new java.util.Vector();
    Vector vecCenmanAssociated= new java.util.Vector();
    String strcondition= "";
    String strCodAccionMto= "";
    // A null code is concatenated as the text null, so the query then looks for the literal value
    // 'null'.
    strCodAccionMto= pCenmanEmPlantillas.getCodAccionMto();
    long lonIdGrupoRelac= pCenmanEmPlantillas.getIdGrupoRelac();
    long lonIdSecuencialEmpresa= pCenmanEmPlantillas.getIdSecuencialEmpresa();
    long loIdAcMtoOriginal= pCenmanEmPlantillas.getIdPlantilla();

    // When the group id is null the search is skipped, and the related list stays empty.
    if ( !pCenmanEmPlantillas.isNullIdGrupoRelac())
    { strcondition= "ID_GRUPO_RELAC='"+lonIdGrupoRelac+"' and id_plantilla<>"+loIdAcMtoOriginal;
      // Related templates share the group id and exclude the template itself. In batch mode
      // checkRelationated filters them next; in other modes they are kept as found.
      vecCenmanRelationated= CenmanEmPlantillas.search(conn,strcondition,"");
    }
    //***
    if ( loGenerationMode==CenManShared.getManProcessBatch())
      vecCenmanRelationated=checkRelationated(pCenmanEmPlantillas,vecCenmanRelationated,vecAmOriginales,conn);
    //***
    // Las comillas simples del codigo se duplican para no romper el literal SQL
    strcondition= "COD_ACCION_MTO='"+(strCodAccionMto==null ? null : strCodAccionMto.replace("'", "''"))+"' and"+
                  " ID_SECUENCIAL_EMPRESA="+lonIdSecuencialEmpresa+
                  " and cod_estado = '"+CenManShared.getEmActiveStateMaintenanceAction()+"'";
    vecCenmanAssociated= CenmanEmPlantillas.search(conn,strcondition,"num_tarea asc");
    vecTotalAcMto= new Vector();
    // The result order is: associated templates sorted by num_tarea, then related templates, then
    // each related template's own associated templates. Nothing is deduplicated, so a template can
    // appear more than once.
    vecTotalAcMto.addAll(vecCenmanAssociated);
    vecTotalAcMto.addAll(vecCenmanRelationated);
    //Si tiene relaciones vinculadas
    CenmanEmPlantillas pCenmanEmAMAux=null;
    for(int intCount=0;intCount<vecCenmanRelationated.size();intCount++)
    { pCenmanEmAMAux=(CenmanEmPlantillas)vecCenmanRelationated.elementAt(intCount);
      String strCodAMRel=pCenmanEmAMAux.getCodAccionMto();
      long loIdSecuencialEmpresa= pCenmanEmAMAux.getIdSecuencialEmpresa();
      long loIdAccMtoRel=pCenmanEmAMAux.getIdPlantilla();
      strcondition= "COD_ACCION_MTO='"+(strCodAMRel==null ? null : strCodAMRel.replace("'", "''"))+"' and"+
                    " ID_SECUENCIAL_EMPRESA= "+loIdSecuencialEmpresa+
                    " and id_plantilla<>"+loIdAccMtoRel+
                    " and cod_estado = '"+CenManShared.getEmActiveStateMaintenanceAction()+"'";
      Vector vecAMAssociatedRel= CenmanEmPlantillas.search(conn,strcondition,"num_tarea asc");
      vecTotalAcMto.addAll(vecAMAssociatedRel);
    }

    return vecTotalAcMto;
  } //Fin de cargaAccionesVinculadas()

//**********************************************************************
  //Actualizar la AM
//**********************************************************************
  public void actualizaAMFija(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,CenmanEmPlantillas pCenmanEmPlantillas,String strUndPeriodo,long loCanPeriodo, long loTypeProcess, Date dFecUltRonGen) throws CenBusinessRuleException
  //---------------------------------------------------------------------
  { Calendar calAddDaysFecha= null;
    // Reference date rules: outside online mode, with a next date set and no relation group (null
    // or 0), the later of that next date and the system date is used. In every other case the
    // system date is used. A non-null dFecUltRonGen overrides both.
    Date dateFecTemp= null;

    // actualizar el registro de beneficio por Periodo
    if (loTypeProcess!=CenManShared.getManProcessOnline() && !pCenmanEmPlantGenPeriod.isNullFecProxGen())
    { if (pCenmanEmPlantillas.isNullIdGrupoRelac() || pCenmanEmPlantillas.getIdGrupoRelac()==0)
      { if (pCenmanEmPlantGenPeriod.getFecProxGen().after(calFecSystem.getTime()))
        pCenmanEmPlantGenPeriod.setFecReferencia(pCenmanEmPlantGenPeriod.getFecProxGen());
        else
        pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
      }
      else
        pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
    }
    else
    { pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
    }

    // Si se recibe la fecha de la ultima ronda generada, se usa como referencia
    if (dFecUltRonGen!=null)
    { pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(dFecUltRonGen.getTime()));
    }
    calAddDaysFecha= Calendar.getInstance();
    calAddDaysFecha.setTime(pCenmanEmPlantGenPeriod.getFecReferencia());
    // The period count is narrowed to int. The new next date is the reference plus that many units
    // of strUndPeriodo.
    dateFecTemp= new Date(CenManDatesHelper.addDateType(calAddDaysFecha.getTime(), (int)loCanPeriodo, strUndPeriodo).getTime());
    calAddDaysFecha.setTime(dateFecTemp);
    pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(dateFecTemp.getTime()));
    //Actualizar valor en la AM
    dateFecTemp=new Date(calAddDaysFecha.getTime().getTime());
    // The template gets the same next date as the period record.
    pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(dateFecTemp.getTime()));
  } //Fin de actualizaAMFija()

//**********************************************************************
  public void actualizaAMVariable(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantGenContador pCenmanEmAcMtoGenContad, CenmanEmPlantGenMedida pCenmanEmPlantGenMedida, CenManBatchSessionObject object) throws CenBusinessRuleException
  //---------------------------------------------------------------------
  { // Actualizar la AM
    // Incluir bloque: AM Periodo & Pluriperiodo
    if (!pCenmanEmPlantillas.isNullFlgGenPeriod() && pCenmanEmPlantillas.getFlgGenPeriod())
    { inActualizaNullFecproxgeneAmDespues=1;
      // This method never resets the flag to 0, so once set it persists for later calls on the
      // same helper.
      Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues="+inActualizaNullFecproxgeneAmDespues);
    }

    // Actualizar la AM y beneficiario contador si aplica
    if (!pCenmanEmPlantillas.isNullFlgGenContad() && pCenmanEmPlantillas.getFlgGenContad())
    { try
      { Object[][] obQueryValue= new Object[1][1];
        // The counter code is passed as the query's only parameter, wrapped as a Double.
        obQueryValue[0][0] = new Double(pCenmanEmAcMtoGenContad.getCodContador());
        List vecQS= CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_MeasurementValueQuery", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
        // The first element holds the row list; row 0, column 0 carries the current counter
        // reading.
        List vecMeasure= (Vector)((Vector)vecQS).elementAt(0);
        Object[] objRow;
        if (!vecMeasure.isEmpty())
          objRow= (Object[])((Vector)vecMeasure).elementAt(0);
        else
          objRow= null;

        // With no row, or a null reading, the last generation value is cleared instead.
        if (objRow!=null && objRow[0]!=null)
        { BigDecimal loValActualContador= (BigDecimal)objRow[0];
          // longValue drops the fraction, so 1234.9 becomes 1234.
          pCenmanEmAcMtoGenContad.setValUltGen(loValActualContador.longValue());
        }
        else
        { pCenmanEmAcMtoGenContad.setNullValUltGen();
        }
      }
      catch (InvalidRequest e)
      { throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
      }
      catch(GcqsQuerySystemException e)
      { throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
      }
      catch (SQLException e)
      { throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
      }
    }

    // Beneficiario medida
    if (!pCenmanEmPlantillas.isNullFlgGenMedida() && pCenmanEmPlantillas.getFlgGenMedida())
    { pCenmanEmPlantGenMedida.setNullFecProxGen();
    }

    // Sin calendario, o con calendario / calendario de entidad y sin contador: se anula la fecha de proxima generacion
    if (!pCenmanEmPlantillas.getFlgCalendar()
        || (pCenmanEmPlantillas.getFlgCalendar() && !pCenmanEmPlantillas.getFlgGenContad())
        || (pCenmanEmPlantillas.getFlgCalEntidad() && !pCenmanEmPlantillas.getFlgGenContad())
       )
    { pCenmanEmPlantillas.setNullFecProximaGen();
    }
  } //Fin de actualizaAMVariable()

}
