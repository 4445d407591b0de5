package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name: it hands each layout on to the app's
 * mapper, com.prinelix.toons.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prinelix.toons.DataBinderMapperImpl());
    }
}
