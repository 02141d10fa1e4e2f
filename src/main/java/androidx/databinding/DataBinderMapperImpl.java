package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil instantiates, as the data binding compiler writes it:
 * it merges the app's own mapper (which adds the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.cynolin.android.app.DataBinderMapperImpl());
  }
}
