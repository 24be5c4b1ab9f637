/*
 * Builds a Tapestry select model from a list of objects and also acts as the value encoder that
 * turns those objects into the strings the client posts and back. Property adapters resolved once
 * in the constructor read the label and id properties. When a field name is null, the object's own
 * toString is used instead. getOptions marks the preselected entry and, in optional mode, prepends
 * a "..." entry whose value is null. toValue finds an entity by comparing strings, so it depends
 * on matching the string form that toClient produces.
 */
package br.com.privenex.tapestry.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.OptionGroupModel;
import org.apache.tapestry.OptionModel;
import org.apache.tapestry.ValueEncoder;
import org.apache.tapestry.internal.OptionModelImpl;
import org.apache.tapestry.ioc.services.PropertyAccess;
import org.apache.tapestry.ioc.services.PropertyAdapter;
import org.apache.tapestry.util.AbstractSelectModel;

/**
 * Classe para criar a model do select
 * 
 * @param <T>
 *            Tipo do objeto a ser selecionado
 */
public class GenericSelectModel<T> extends AbstractSelectModel implements ValueEncoder<T> {
	
  private PropertyAdapter labelFieldAdapter;
  private PropertyAdapter idFieldAdapter;
  private List<T> list;
  /**
   * Compared with equals against each list entry, so the element type's equals decides which
   * option gets the selected attribute.
   */
  private T selected;
  private boolean optional = false;

  public GenericSelectModel(List<T> list, Class<T> clas, String labelField, String idField, PropertyAccess propertyAccess, boolean optional, T selected) {
		this.list = list;
		this.selected = selected;
		this.optional = optional;
		if (idField != null) {
			idFieldAdapter = propertyAccess.getAdapter(clas).getPropertyAdapter(idField);
		}
		if (labelField != null) {
			labelFieldAdapter = propertyAccess.getAdapter(clas).getPropertyAdapter(labelField);
		}
  }

  public GenericSelectModel(List<T> list, Class<T> clas, String labelField, String idField, PropertyAccess propertyAccess) {
		this(list, clas, labelField, idField, propertyAccess, false, null);
  }

  public GenericSelectModel(List<T> list, Class<T> clas, String labelField, String idField, PropertyAccess propertyAccess, boolean optional) {
		this(list, clas, labelField, idField, propertyAccess, optional, null);
  }

  public GenericSelectModel(List<T> list, Class<T> clas, String labelField, String idField, PropertyAccess propertyAccess, T selected) {
		this(list, clas, labelField, idField, propertyAccess, false, selected);
  }

	public List<OptionGroupModel> getOptionGroups() {
    // Options are ungrouped.
    return null;
  }

	public List<OptionModel> getOptions() {
    List<OptionModel> ret = new ArrayList<OptionModel>();

		for (T entity : list) {
			Map<String, String> attributes = new HashMap<String, String>();
			if (selected != null && selected.equals(entity)) {
				attributes.put("selected", "true");
			}

			if (labelFieldAdapter == null) {
				ret.add(new OptionModelImpl(nvl(entity), false, entity, attributes));
			} else {
				ret.add(new OptionModelImpl(nvl(labelFieldAdapter.get(entity)), false, entity, attributes));
			}
    }

    if (optional) {
			Map<String, String> attributes = new HashMap<String, String>();
			if (selected == null) {
				attributes.put("selected", "true");
			}
      // The placeholder goes first and is marked selected only when no selection was given.
      ret.add(0, new OptionModelImpl("...", false, null, attributes));
    }

    return ret;
  }

	public String toClient(T entity) {
	    if (entity != null) {
	      if (idFieldAdapter == null) {
	        return entity + "";
	      } else {
	        return idFieldAdapter.get(entity) + "";
	      }
	    }

	    // A null value encodes as the empty string. toValue maps that back to the first entity
	    // whose id (or toString) is null or empty, otherwise to null.
	    return "";
  }
  
  public T toValue(String id) {
    // Linear scan in list order: the first match wins, so duplicate ids resolve to the earliest
    // entry, and an unknown id yields null.
    if (idFieldAdapter == null) {
			for (T entity : list) {
        if (nvl(entity).equals(id)) {
					return entity;
        }
      }

    } else {
			for (T entity : list) {
        if (nvl(idFieldAdapter.get(entity)).equals(id)) {
					return entity;
        }
      }
    }

    return null;
  }

  private String nvl(Object val) {
    if (val == null) {
      return "";
    } else {
      return val.toString();
    }
  }

}
