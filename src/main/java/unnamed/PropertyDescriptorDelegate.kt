/*
 * Each instance forwards every PropertyDescriptor member to its own descriptor built with open
 * modality, declaration kind and a name taken from ErrorEntity.ERROR_PROPERTY.
 */
package unnamed

class PropertyDescriptorDelegate : PropertyDescriptor by PropertyDescriptorImpl.T0(
    ErrorUtils.c,
    /* modality = */ Modality.OPEN,
    /* visibility = */ DescriptorVisibilities.e_3,
    true,
    /* name = */ Name.i(
        ErrorEntity.ERROR_PROPERTY.c()
    ),
    /* kind = */ CallableMemberDescriptor.Kind.DECLARATION,
    /* source = */ SourceElement.a_4
).apply({
    this.X0(
        ErrorUtils.e,
        emptyList(),
        null,
        null,
        emptyList()
    )
})
