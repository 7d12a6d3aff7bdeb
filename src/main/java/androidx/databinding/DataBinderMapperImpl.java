package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (as the data-binding compiler generates it): it hands every
 * layout on to the app's own mapper, which adds the base adapters library's mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renvenix.ma.maapplicationfinalAmul.DataBinderMapperImpl());
    }
}
