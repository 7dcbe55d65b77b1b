package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding build step writes it for an app.
 * It merges the app's mapper (com.ralviLia.DataBinderMapperImpl) with the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralviLia.DataBinderMapperImpl());
  }
}
