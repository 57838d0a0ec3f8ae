package androidx.databinding;

// What the data-binding compiler generates for the app: DataBindingUtil instantiates this class. The
// app mapper brings in the baseAdapters mapper through collectDependencies().
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renneno.jiedan.DataBinderMapperImpl());
  }
}
